/*
 * Holds one risk review row as plain get/set pairs with no logic or validation. Every amount and
 * time is kept as server-formatted text. A row can therefore be shown as it is, but it cannot be
 * summed or compared without parsing first.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One transaction held for risk review (reportform/check_report row); passed to the review screen as extra "RiskOrderBean". Amounts are formatted text.
 */
public class RiskOrderBean implements Serializable {

    private String check_id;
    private String transaction_id;
    private String branch;
    private String currency;
    /**
     * check_time and time are two separate timestamps, kept as text in whatever format the server
     * sends, and no parsing happens here.
     */
    private String check_time;
    private String operator_name;
    private String reason;
    /**
     * gross_amount and transaction_amount are stored separately as text, and nothing here derives
     * one from the other or checks that they agree.
     */
    private String gross_amount;
    private String transaction_amount;
    private String time;
    /**
     * The meanings of the status and transaction_type codes are not defined in this class, and
     * both read 0 until set.
     */
    private int status;
    private int transaction_type;

    public String getCheck_id() {
        return check_id;
    }

    public void setCheck_id(String check_id) {
        this.check_id = check_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGross_amount() {
        return gross_amount;
    }

    public void setGross_amount(String gross_amount) {
        this.gross_amount = gross_amount;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(int transaction_type) {
        this.transaction_type = transaction_type;
    }
}
