/*
 * Serializable holder for a boxed logout flag plus amount, currency number and pay time stored as
 * strings.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class LatestTransactionBean implements Serializable {
    private Boolean isLogout;
    private String gross_amount,currency_number,pay_time;

    /**
     * The accessors are named getLogout and setLogout for the field isLogout; the returned Boolean
     * is null until set.
     */
    public Boolean getLogout() {
        return isLogout;
    }

    public void setLogout(Boolean logout) {
        isLogout = logout;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }

    public String getGross_amount() {
        return gross_amount;
    }

    public void setGross_amount(String gross_amount) {
        this.gross_amount = gross_amount;
    }
}
