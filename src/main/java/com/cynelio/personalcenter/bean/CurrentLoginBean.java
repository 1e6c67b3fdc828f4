/*
 * Serializable holder for the current login's details: the account, the phone number split into
 * area code and number, the password and access code, and flags recording which login methods
 * apply or should be offered. All fields are plain stored values with no validation, so whatever a
 * setter receives, including null, comes back unchanged from the matching getter.
 */
package com.cynelio.personalcenter.bean;

import java.io.Serializable;
import java.util.List;

public class CurrentLoginBean implements Serializable {
    private String account;

    /**
     * The Boolean wrapper fields start as null, so a caller that unboxes a getter result must make
     * sure the flag was set first.
     */
    private Boolean isUsePhoneLogin; //是否使用手机号登陆

    private String phoneNumber;
    private String areaNumber;

    private String password;
    private Boolean isPasswordLogin; //登录方式，是否密码登录
    /**
     * The setter stores the given list reference and the getter returns that same reference;
     * nothing is copied.
     */
    private List<Integer> notificationList;
    /**
     * Defaults to 0 until set, unlike the Boolean flags, which default to null.
     */
    private int areaImg;

    private String shortName;

    private Boolean isVertificationCodeLogin; //登录方式，是否验证码登录
    private Boolean isOpenFingerprintLogin; //登录方式，是否打开指纹登录
    private Boolean isNeedDisplayOpenFingerprintLogin; //登录方式，是否需要显示打开指纹登录
    /**
     * A separate credential field kept alongside the password; its snake_case name carries into
     * getAccess_code and setAccess_code.
     */
    private String access_code;

    public String getAccess_code() {
        return access_code;
    }

    public void setAccess_code(String access_code) {
        this.access_code = access_code;
    }

    /**
     * Accessor names drop the field's "is" prefix, e.g. getNeedDisplayOpenFingerprintLogin reads
     * isNeedDisplayOpenFingerprintLogin.
     */
    public Boolean getNeedDisplayOpenFingerprintLogin() {
        return isNeedDisplayOpenFingerprintLogin;
    }

    public void setNeedDisplayOpenFingerprintLogin(Boolean needDisplayOpenFingerprintLogin) {
        isNeedDisplayOpenFingerprintLogin = needDisplayOpenFingerprintLogin;
    }

    public Boolean getOpenFingerprintLogin() {
        return isOpenFingerprintLogin;
    }

    public void setOpenFingerprintLogin(Boolean openFingerprintLogin) {
        isOpenFingerprintLogin = openFingerprintLogin;
    }

    public Boolean getVertificationCodeLogin() {
        return isVertificationCodeLogin;
    }

    public void setVertificationCodeLogin(Boolean vertificationCodeLogin) {
        isVertificationCodeLogin = vertificationCodeLogin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }


    public int getAreaImg() {
        return areaImg;
    }

    public void setAreaImg(int areaImg) {
        this.areaImg = areaImg;
    }

    public List<Integer> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<Integer> notificationList) {
        this.notificationList = notificationList;
    }

    public Boolean getPasswordLogin() {
        return isPasswordLogin;
    }

    public void setPasswordLogin(Boolean passwordLogin) {
        isPasswordLogin = passwordLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(String areaNumber) {
        this.areaNumber = areaNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getUsePhoneLogin() {
        return isUsePhoneLogin;
    }

    public void setUsePhoneLogin(Boolean usePhoneLogin) {
        isUsePhoneLogin = usePhoneLogin;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
