package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Day header of the wallet history list.
 */
public class HistoryHeadBean implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
