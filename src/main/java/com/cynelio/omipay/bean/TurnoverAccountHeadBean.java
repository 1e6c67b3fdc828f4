package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Day header of an account's turnover list: the day and the account balance shown for it.
 */
public class TurnoverAccountHeadBean implements Serializable {

    private String time;
    private Double balance;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
