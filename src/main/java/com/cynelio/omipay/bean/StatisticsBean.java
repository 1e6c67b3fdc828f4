package com.cynelio.omipay.bean;

/**
 * One row of the statistics list: a customer, transaction type or branch with its amount, count and share.
 */
public class StatisticsBean {

    private String title;
    private String amount;
    private String counts;
    private String percent;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCounts() {
        return counts;
    }

    public String getPercent() {
        return percent;
    }
}
