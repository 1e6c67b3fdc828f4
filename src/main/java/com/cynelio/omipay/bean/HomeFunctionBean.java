package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One entry of the home function grid: its label and icon resource. Serializable because the
 * lists are stored with SPUtils.putList and passed as intent extras.
 */
public class HomeFunctionBean implements Serializable {

    private String title;
    private int resId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
