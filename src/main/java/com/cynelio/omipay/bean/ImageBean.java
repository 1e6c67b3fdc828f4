package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One start picture from system/Get_Start_Picture_List: the image address, the link it opens and
 * what a tap on it does (0 link, 1 send, 2 customer service, 3 mini program). Serializable because
 * SplashActivity hands the list to AdvertisingActivity as an intent extra.
 */
public class ImageBean implements Serializable {

    private String url;
    private String href;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
