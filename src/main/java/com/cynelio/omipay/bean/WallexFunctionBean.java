/*
 * A serializable pair of a display name and an int resource id, set and read through plain
 * accessors.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One function tile of the wallet (Wallex) tab.
 */
public class WallexFunctionBean implements Serializable {

    private String name;
    /**
     * A primitive int, so it is 0 until set.
     */
    private int resId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
