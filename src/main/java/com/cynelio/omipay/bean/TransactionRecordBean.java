/*
 * Holds one transaction list row as plain get/set pairs with no logic. The amount and the balance
 * are server-formatted text, so sums, sorting or comparisons need parsing first. turnover_type is
 * the only numeric field, and it reads 0 when unset.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One row of a transaction list (turnover, clearing detail, daily records); passed to the details screen as extra "TransactionBean". Amounts are formatted text.
 */
public class TransactionRecordBean implements Serializable {

    /**
     * transaction_id, transaction_number and source_id are three separate identifiers, each set on
     * its own, and nothing here derives one from another.
     */
    private String transaction_id;
    private String transaction_number;
    private String source_id;
    private int turnover_type;
    private String amount;
    /**
     * The datetime is kept as text with no format applied here, so sorting by it follows only the
     * server's string order.
     */
    private String transaction_datetime;
    /**
     * payment_channel holds display text and payment_channel_id holds the id; they are set
     * separately, so they must be updated together.
     */
    private String payment_channel;
    private String payment_channel_id;
    private String note;
    private String currency;
    /**
     * The balance text sits beside the row's amount, and nothing recomputes it from the amount, so
     * it is only as current as the value the server sent.
     */
    private String account_balance;
    private String branch_name;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getTurnover_type() {
        return turnover_type;
    }

    public void setTurnover_type(int turnover_type) {
        this.turnover_type = turnover_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_datetime() {
        return transaction_datetime;
    }

    public void setTransaction_datetime(String transaction_datetime) {
        this.transaction_datetime = transaction_datetime;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public String getPayment_channel_id() {
        return payment_channel_id;
    }

    public void setPayment_channel_id(String payment_channel_id) {
        this.payment_channel_id = payment_channel_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
}
