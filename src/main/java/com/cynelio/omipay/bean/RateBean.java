package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The cashier's surcharge setting, stored under SP "Rate" by RateActivity: whether it is on and
 * its rate in percent.
 */
public class RateBean implements Serializable {

    private Boolean open;
    private double value;

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
