/*
 * Serializable history entry of plain getter and setter pairs. Its ids, time, amount, merchant and
 * currency values are mostly strings, beside one int type code. Nothing is parsed or validated.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class HistoryBean implements Serializable {
    /**
     * amount is a String here, so it must be parsed before any arithmetic and a non-numeric value
     * is stored unchanged.
     */
    private String id,source_id, source_time,amount,merchant_id,merchant_account_id,merchant_account_name;
            /**
             * Plain int, so an unset type reads as 0.
             */
            private int type;
            /**
             * curency_number and traget are spelled this way in their accessors too, so getter and
             * setter names must match these spellings.
             */
            private String currency_id,curency_number,traget;


    public String getTraget() {
        return traget;
    }

    public void setTraget(String traget) {
        this.traget = traget;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_account_id() {
        return merchant_account_id;
    }

    public void setMerchant_account_id(String merchant_account_id) {
        this.merchant_account_id = merchant_account_id;
    }

    public String getMerchant_account_name() {
        return merchant_account_name;
    }

    public void setMerchant_account_name(String merchant_account_name) {
        this.merchant_account_name = merchant_account_name;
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


    /**
     * currency_id and curency_number are independent fields; setting one does not set the other.
     */
    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getCurency_number() {
        return curency_number;
    }

    public void setCurency_number(String curency_number) {
        this.curency_number = curency_number;
    }
}
