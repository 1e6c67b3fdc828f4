/*
 * Serializable record of one disbursement with plain getter and setter pairs. It holds number,
 * datetime, note and source id strings, a boxed amount and an int source_type code. Nothing is
 * validated or derived; each value is returned exactly as set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class BillingDetailsBean implements Serializable {

    private String disbursement_number,disbursement_datetime,transaction_created_datetime,note,source_id;
    /**
     * Boxed, so a missing amount stays null and callers must check before unboxing.
     */
    private Double disbursement_amount;
    /**
     * Plain int: an unset source_type reads as 0, indistinguishable from an explicit 0.
     */
    private int source_type;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getDisbursement_number() {
        return disbursement_number;
    }

    public void setDisbursement_number(String disbursement_number) {
        this.disbursement_number = disbursement_number;
    }

    public Double getDisbursement_amount() {
        return disbursement_amount;
    }

    public void setDisbursement_amount(Double disbursement_amount) {
        this.disbursement_amount = disbursement_amount;
    }

    public String getDisbursement_datetime() {
        return disbursement_datetime;
    }

    public void setDisbursement_datetime(String disbursement_datetime) {
        this.disbursement_datetime = disbursement_datetime;
    }

    public String getTransaction_created_datetime() {
        return transaction_created_datetime;
    }

    public void setTransaction_created_datetime(String transaction_created_datetime) {
        this.transaction_created_datetime = transaction_created_datetime;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
