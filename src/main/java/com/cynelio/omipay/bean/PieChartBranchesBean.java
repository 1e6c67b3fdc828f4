package com.cynelio.omipay.bean;

/**
 * One slice of the statistics screen's branch breakdown; the screen keeps a list of them
 * that it only clears.
 */
public class PieChartBranchesBean {
}
