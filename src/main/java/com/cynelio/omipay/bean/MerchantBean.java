/*
 * Groups a merchant's identity, contact and address strings with two flags, a country id and its
 * branch list. Some fields expose only a getter and some only a setter, so what can be read back
 * differs by field.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant of the logged-in user, saved under "MerchantBean" for the one in use: its id,
 * number, names, industry, address, contacts, logo, card payment flag and branches.
 */
public class MerchantBean implements Serializable {

    private String id;
    private String number;
    private String name;
    private String short_name;
    private String industry_id;
    /**
     * street, qr_logo_url, mobile_phone, office_phone, email and is_agree_cardpay can only be set;
     * no getter in this class reads them.
     */
    private String street;
    private String qr_logo_url;
    private String mobile_phone;
    private String office_phone;
    private String email;
    private boolean is_agree_cardpay;
    /**
     * Primitive boolean, false until set; its getter is named getNeedFaceVerification rather than
     * isNeedFaceVerification.
     */
    private boolean needFaceVerification;
    /**
     * Has a getter but no setter, and nothing in this class assigns it, so on an object built
     * through this class's own methods it stays null.
     */
    private String country_id;
    /**
     * Stored and returned as the same list reference, so edits to the returned list change the
     * bean. It is null until set.
     */
    private List<BranchesBean> branchesList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setQr_logo_url(String qr_logo_url) {
        this.qr_logo_url = qr_logo_url;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setOffice_phone(String office_phone) {
        this.office_phone = office_phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIs_agree_cardpay(boolean is_agree_cardpay) {
        this.is_agree_cardpay = is_agree_cardpay;
    }

    public boolean getNeedFaceVerification() {
        return needFaceVerification;
    }

    public void setNeedFaceVerification(boolean needFaceVerification) {
        this.needFaceVerification = needFaceVerification;
    }

    public String getCountry_id() {
        return country_id;
    }

    public List<BranchesBean> getBranchesList() {
        return branchesList;
    }

    public void setBranchesList(List<BranchesBean> branchesList) {
        this.branchesList = branchesList;
    }
}
