/*
 * A plain mutable holder for one address: each getter and setter stores and returns its value
 * exactly as given, with no checks, trimming or conversion. The id fields are int and read as 0
 * until set, while every String field reads as null until set, so callers must tell an unset value
 * apart themselves. Being Serializable, a whole instance can be put into a Bundle or Intent extra
 * as one value.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Step 2 of the personal KYC form (AddressInfoActivity), kept under "AddressInfo". Ids are the
 * region ids the province/city picker returned; state is the Australian state code.
 */
public class AddressInfoBean implements Serializable {

    /**
     * Each region is held as a separate id and name pair (country, province, city, district);
     * setting an id never updates its name or the reverse, so callers must set both to keep them
     * matching.
     */
    private int country_id;
    private String country_name;
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    /**
     * The postcode is a String, so leading zeros are kept as typed.
     */
    private String postcode;
    /**
     * address_one and address_two are free-text lines, while street_number and street_name below
     * hold the same kind of data split up; nothing here keeps the two forms consistent.
     */
    private String address_one;
    private String address_two;
    private String state;
    private String street_number;
    private String street_name;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress_one() {
        return address_one;
    }

    public void setAddress_one(String address_one) {
        this.address_one = address_one;
    }

    public String getAddress_two() {
        return address_two;
    }

    public void setAddress_two(String address_two) {
        this.address_two = address_two;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }
}
