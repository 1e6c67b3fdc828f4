package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One option row of the unpaid-transfer screen: icon and text.
 */
public class SendUnpayBean implements Serializable {

    private int img;
    private String content;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
