/*
 * Holds one suspicious order as plain get/set pairs with no logic; its primitive fields default to
 * false or 0 when not set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One suspicious order (kyc/GetPageSuspiciousOrder row) that asks the merchant for material; passed as extra "SuspiciousOrderBean". Status -1 unsubmitted, 0 pending, 2 refused, 3 closed.
 */
public class SuspiciousOrderBean implements Serializable {

    private String id;
    private String transaction_id;
    /**
     * As a primitive boolean, an absent value reads as false, meaning no photo is asked for.
     */
    private boolean needExpressPhoto;
    private String date;
    /**
     * status defaults to 0 when unset, which matches the pending code in the class comment, so an
     * unfilled bean looks pending rather than unsubmitted.
     */
    private int status;
    /**
     * amount is a primitive double, unlike the text amounts of other rows, so it can be compared
     * directly, but binary floating point may not hold a decimal such as 0.1 exactly.
     */
    private double amount;
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public boolean getNeedExpressPhoto() {
        return needExpressPhoto;
    }

    public void setNeedExpressPhoto(boolean needExpressPhoto) {
        this.needExpressPhoto = needExpressPhoto;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
