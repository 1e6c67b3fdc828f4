/*
 * Serializable order record made of plain getter and setter pairs, with no logic or checks. Text
 * fields hold times, ids, tran_object and currency values. Three int codes, a boxed amount and a
 * boxed flag complete it.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class AllOrderBean implements Serializable {
    private String create_time,source_time,id,tran_object,currency,currencyId;
    /**
     * Plain ints default to 0, so a code that was never set reads the same as one set to 0.
     */
    private int pay_method,status,tran_type;
    /**
     * Boxed, so it stays null until set; unboxing a null amount in arithmetic throws
     * NullPointerException.
     */
    private Double amount;
    private Boolean user_confirm_payment;


    /**
     * Returns a Boolean that may be null, so using it directly in an if throws
     * NullPointerException when unset.
     */
    public Boolean getUser_confirm_payment() {
        return user_confirm_payment;
    }

    public void setUser_confirm_payment(Boolean user_confirm_payment) {
        this.user_confirm_payment = user_confirm_payment;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSource_time() {
        return source_time;
    }

    public void setSource_time(String source_time) {
        this.source_time = source_time;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getTran_type() {
        return tran_type;
    }

    public void setTran_type(int tran_type) {
        this.tran_type = tran_type;
    }

    public String getTran_object() {
        return tran_object;
    }

    public void setTran_object(String tran_object) {
        this.tran_object = tran_object;
    }
}
