package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The older login record kept in SP under "loginBean"; its readers need only the merchant number.
 */
public class LoginBean implements Serializable {

    private String merchant_no;

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }
}
