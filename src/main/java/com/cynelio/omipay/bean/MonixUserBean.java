/*
 * Stores a user's string id, name, email and phone, but only through setters. No getter exists, so
 * none of the values can be read back through this class.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The user of the Monix group login, saved under "LoginUserBean_Monix".
 */
public class MonixUserBean implements Serializable {

    private String id;
    private String name;
    private String email;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
