package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The front photo of an identity document kept for a later face check ("KYC_PassivePhotoBean").
 */
public class PassivePhotoBean implements Serializable {

    private Boolean reVerify;
    private String url;

    public Boolean getReVerify() {
        return reVerify;
    }

    public void setReVerify(Boolean reVerify) {
        this.reVerify = reVerify;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
