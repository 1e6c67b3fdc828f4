/*
 * Serializable holder of one payment channel's name and id plus four boxed rate values, each with
 * a plain getter and setter. No range, unit or relation between the rates is enforced; each value
 * is returned exactly as set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class FeeRateBean implements Serializable {
    /**
     * Boxed, so any rate that was never set stays null and throws NullPointerException when
     * unboxed.
     */
    private Double b2b_rate,b2b2c_rate,online_rate,offline_rate;
    /**
     * Both strings are null until set.
     */
    private String payment_channel_name,payment_channel_id;

    public Double getB2b_rate() {
        return b2b_rate;
    }

    public void setB2b_rate(Double b2b_rate) {
        this.b2b_rate = b2b_rate;
    }

    public Double getB2b2c_rate() {
        return b2b2c_rate;
    }

    public void setB2b2c_rate(Double b2b2c_rate) {
        this.b2b2c_rate = b2b2c_rate;
    }

    public String getPayment_channel_name() {
        return payment_channel_name;
    }

    public void setPayment_channel_name(String payment_channel_name) {
        this.payment_channel_name = payment_channel_name;
    }

    public String getPayment_channel_id() {
        return payment_channel_id;
    }

    public void setPayment_channel_id(String payment_channel_id) {
        this.payment_channel_id = payment_channel_id;
    }

    public Double getOnline_rate() {
        return online_rate;
    }

    public void setOnline_rate(Double online_rate) {
        this.online_rate = online_rate;
    }

    public Double getOffline_rate() {
        return offline_rate;
    }

    public void setOffline_rate(Double offline_rate) {
        this.offline_rate = offline_rate;
    }
}
