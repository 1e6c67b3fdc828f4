package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A currency row of the currency pickers: its id (1 AUD, 2 USD, 3 CNY...), full name,
 * three-letter code and flag image; handed back as the "CurrencyBean" extra.
 */
public class CurrencyBean implements Serializable {

    private int currencyId;
    private String name;
    private String shortName;
    private int resId;

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
