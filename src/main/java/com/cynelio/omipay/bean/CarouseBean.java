/*
 * A serializable holder of a picture link, its caption and a separate target link, each a String
 * stored and returned unchanged and null until set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One carousel picture of the home screen.
 */
public class CarouseBean implements Serializable {

    private String url;
    private String description;
    /**
     * redirect_url is kept apart from url, so the image shown and the page opened on a tap can
     * differ.
     */
    private String redirect_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
