/*
 * A serializable holder for one day's statistics row, with the day and count as text and the four
 * amounts as nullable Doubles. Callers fill it through the setters and read it back through the
 * matching getters; it does no checking or arithmetic of its own.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One day of the daily summary: counts and amounts (rate holds the merchant fee).
 */
public class TransactionStatisticsBean implements Serializable {

    private String time;
    /**
     * The count is kept as a String, so any arithmetic on it needs the caller to parse it first.
     */
    private String counts;
    /**
     * Boxed Double, so this and the next three amounts stay null until set, and auto-unboxing an
     * unset value throws NullPointerException.
     */
    private Double paymentAmount;
    private Double refundAmount;
    private Double receiveAmount;
    private Double rate;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Double getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(Double receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }
}
