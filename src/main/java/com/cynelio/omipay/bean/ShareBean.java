package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One share target of ShareFragment: its title and icon.
 */
public class ShareBean implements Serializable {

    private String title;
    private int resID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }
}
