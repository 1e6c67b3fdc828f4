package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The phone login of the legacy merchant login, saved under "LoginPhoneBean": area code, area
 * label, phone number and password.
 */
public class LoginPhoneBean implements Serializable {

    private String areaId;
    private String areaName;
    private String mobile;
    private String password;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
