/*
 * Pairs a currency number with an arrival time, both kept as unparsed strings behind plain
 * accessors, with no checks on either.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class SendArrivalBean implements Serializable {

    /**
     * currency_number		币种编号
     * arrive_time		到达时间
     */
    private String currency_number;
    private String arrive_time;

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }
}
