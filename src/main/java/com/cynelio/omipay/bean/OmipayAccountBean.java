package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A merchant balance account (id, name, number, currency and amounts), or a payment choice built
 * from one: offline_account_id is "-1" for the account itself, "0" for POLi and the offline
 * collection account's id otherwise. Amounts are boxed, so an unset amount reads as null.
 */
public class OmipayAccountBean implements Serializable {

    private String id;
    private String name;
    private String number;
    private String currency_id;
    private String currency_number;
    private String currency_symbol;
    private String offline_account_id;
    private Double total_amount;
    private Double available_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getOffline_account_id() {
        return offline_account_id;
    }

    public void setOffline_account_id(String offline_account_id) {
        this.offline_account_id = offline_account_id;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }

    public Double getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(Double available_amount) {
        this.available_amount = available_amount;
    }
}
