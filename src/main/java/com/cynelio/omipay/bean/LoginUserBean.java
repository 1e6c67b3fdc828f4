/*
 * Holds a user's string id, name, phone and email, along with numeric type and verification status
 * fields.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The logged-in user of a merchant login, saved under "LoginUserBean".
 */
public class LoginUserBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String email;
    private int type;
    private int verify_status;
    /**
     * Primitive int, so an unset phone verification status reads 0.
     */
    private int phone_verify_status;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * email, type and verify_status have setters but no getters, so they can be stored but not
     * read back through this class.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public int getPhone_verify_status() {
        return phone_verify_status;
    }

    public void setPhone_verify_status(int phone_verify_status) {
        this.phone_verify_status = phone_verify_status;
    }
}
