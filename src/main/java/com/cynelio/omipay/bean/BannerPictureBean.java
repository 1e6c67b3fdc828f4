/*
 * Serializable pair of an int type, 0 when unset, and a redirect string, null when unset.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class BannerPictureBean implements Serializable {
    private int type;
    private String redirect;

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
