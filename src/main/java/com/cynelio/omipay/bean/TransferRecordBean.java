/*
 * A serializable record of one account movement, holding its source id, time, type name, numeric
 * type, amount and currency. It is read and written only through plain getters and setters, with
 * no checks.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One movement of an Omipay account's details list.
 */
public class TransferRecordBean implements Serializable {

    private String source_id;
    private String source_time;
    private String transaction_type_name;
    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int type;
    /**
     * The amount is kept as text, so a caller that sums or formats amounts must parse it first.
     */
    private String amount;
    private String currency_number;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_time() {
        return source_time;
    }

    public void setSource_time(String source_time) {
        this.source_time = source_time;
    }

    public String getTransaction_type_name() {
        return transaction_type_name;
    }

    public void setTransaction_type_name(String transaction_type_name) {
        this.transaction_type_name = transaction_type_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }
}
