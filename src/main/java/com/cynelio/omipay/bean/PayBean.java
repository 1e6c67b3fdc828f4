package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A finished cashier payment handed to PaySuccessfulActivity as the "PayBean" extra.
 */
public class PayBean implements Serializable {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
