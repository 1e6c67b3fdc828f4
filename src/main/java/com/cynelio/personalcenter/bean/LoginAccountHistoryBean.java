package com.cynelio.personalcenter.bean;

import java.io.Serializable;

/**
 * One past login account, kept in the "Login_Account_History" list.
 */
public class LoginAccountHistoryBean implements Serializable {

    private String account;

    /**
     * 1 phone, 2 email.
     */
    private int type;

    /**
     * Area code of a phone account, e.g. "+86".
     */
    private String areaID;

    /**
     * Phone number without the area code.
     */
    private String phone;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
