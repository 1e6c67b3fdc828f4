package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One row of the bank price comparison: the bank (or the app itself), what the recipient
 * would get there and the margin against the app's rate, both already formatted.
 */
public class ComparsePriceBean implements Serializable {

    private String name;
    private String totalAmount;
    private String marginAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMarginAmount() {
        return marginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }
}
