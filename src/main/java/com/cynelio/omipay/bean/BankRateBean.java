/*
 * Serializable pair of a bank_code string and an exchange_rate, the rate boxed so it stays null
 * until set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class BankRateBean implements Serializable {
    private String bank_code;
    private Double exchange_rate;

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public Double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(Double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }
}
