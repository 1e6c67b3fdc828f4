/*
 * Holds one payment channel as plain get/set pairs with no logic; being Serializable, it can
 * travel in an Intent extra or be written out whole by Java serialization.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A payment channel (SP "PaymentChannelList"); type 1 WeChat, 2 Alipay, 4 card, 5 UnionPay.
 */
public class PaymentChannelBean implements Serializable {

    private String id;
    private String name;
    private String number;
    /**
     * Defaults to 0 until set, which matches none of the channel codes listed on the class.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
