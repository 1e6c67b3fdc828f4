/*
 * Holds the reserve account's id and balance as plain get/set pairs.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The merchant's reserve account (SP "ReserveAccountBean"), from merchant/get_account.
 */
public class ReserveAccountBean implements Serializable {

    private String id;
    /**
     * This is a Double wrapper that can be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    private Double amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
