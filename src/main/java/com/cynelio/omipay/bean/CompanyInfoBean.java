/*
 * Holds the first company-form answers: a numeric country id, the business number or ABN, and the
 * company name, type, state and postcode as strings, each through a plain getter and setter.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Step 1 of the company KYC form (CompanyInfoActivity), kept under "CompanyInfo": the Australian
 * ABN with what the ABN register says of it, or the Chinese business number.
 */
public class CompanyInfoBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until set, and the setter rejects no value.
     */
    private int country_id;
    /**
     * businessNumber and abn are independent fields. Setting one leaves the other as it was, so a
     * bean can carry both.
     */
    private String businessNumber;
    private String abn;
    private String companyName;
    private String companyType;
    private String state;
    private String postcode;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getAbn() {
        return abn;
    }

    public void setAbn(String abn) {
        this.abn = abn;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
