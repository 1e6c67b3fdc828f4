/*
 * Collects the company-address answers as flat fields: company type and names, a three-level
 * industry choice, the signer's position, email, two street lines, postcode, and a province and a
 * city, each held as an id plus a display name. Each field has a plain getter and setter with no
 * checks, so the bean holds whatever the form puts in.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Step 2 of the company KYC form (CompanyAddressActivity), kept under "CompanyAddressInfo".
 * position_type is 0 director, 1 owner, 2 other; the industry ids are the three levels of the
 * chosen industry.
 */
public class CompanyAddressInfoBean implements Serializable {

    private String company_type_id;
    private String company_name;
    private String short_name;
    /**
     * The three industry levels are separate strings, and setting one level neither clears nor
     * checks the others. Picking a new first level therefore leaves the old second and third ids
     * in place until they are set again.
     */
    private String industry_id_1st;
    private String industry_id_2st;
    private String industry_id_3st;
    /**
     * Primitive int, so a bean whose position was never set reads 0, which the class comment maps
     * to director.
     */
    private int position_type;
    private String email;
    private String street_address_one;
    private String street_address_two;
    /**
     * Kept as a string, so leading zeros in a postcode survive.
     */
    private String postcode;
    /**
     * Province and city each keep their id and name as separate fields, and a setter changes only
     * its own field. An id and its name agree only if both are set together.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;

    public String getCompany_type_id() {
        return company_type_id;
    }

    public void setCompany_type_id(String company_type_id) {
        this.company_type_id = company_type_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getIndustry_id_1st() {
        return industry_id_1st;
    }

    public void setIndustry_id_1st(String industry_id_1st) {
        this.industry_id_1st = industry_id_1st;
    }

    public String getIndustry_id_2st() {
        return industry_id_2st;
    }

    public void setIndustry_id_2st(String industry_id_2st) {
        this.industry_id_2st = industry_id_2st;
    }

    public String getIndustry_id_3st() {
        return industry_id_3st;
    }

    public void setIndustry_id_3st(String industry_id_3st) {
        this.industry_id_3st = industry_id_3st;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreet_address_one() {
        return street_address_one;
    }

    public void setStreet_address_one(String street_address_one) {
        this.street_address_one = street_address_one;
    }

    public String getStreet_address_two() {
        return street_address_two;
    }

    public void setStreet_address_two(String street_address_two) {
        this.street_address_two = street_address_two;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
