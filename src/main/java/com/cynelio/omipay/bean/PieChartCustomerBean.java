package com.cynelio.omipay.bean;

/**
 * One slice of the statistics screen's customer breakdown; the screen keeps a list of them
 * that it only clears.
 */
public class PieChartCustomerBean {
}
