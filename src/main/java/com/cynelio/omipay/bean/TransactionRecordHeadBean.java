/*
 * Summarizes payments and refunds for the period named in time. Counts are Strings and totals are
 * boxed Doubles, and the bean does no arithmetic of its own.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class TransactionRecordHeadBean implements Serializable {

    /**
     * The counts are text, so adding them needs Integer.parseInt or similar first. The Double
     * totals are null until set, and unboxing them then throws NullPointerException.
     */
    private String count_Payment;//付款笔数
    private Double amount_Payment;//付款总金额
    private String count_Refund;//退款笔数
    private Double amount_Refund;//退款总金额
    private String time;//月，年

    public Double getAmount_Payment() {
        return amount_Payment;
    }

    public void setAmount_Payment(Double amount_Payment) {
        this.amount_Payment = amount_Payment;
    }

    public Double getAmount_Refund() {
        return amount_Refund;
    }

    public void setAmount_Refund(Double amount_Refund) {
        this.amount_Refund = amount_Refund;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount_Payment() {
        return count_Payment;
    }

    public void setCount_Payment(String count_Payment) {
        this.count_Payment = count_Payment;
    }

    public String getCount_Refund() {
        return count_Refund;
    }

    public void setCount_Refund(String count_Refund) {
        this.count_Refund = count_Refund;
    }
}
