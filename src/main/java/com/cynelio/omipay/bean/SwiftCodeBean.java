/*
 * Holds one SWIFT lookup result as six text fields with plain get/set pairs and no validation.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A bank found by its SWIFT code in QueryBranchOrSwiftCodeActivity (type 2), returned as the
 * "SwiftCodeBean" extra.
 */
public class SwiftCodeBean implements Serializable {

    private String swift;
    /**
     * country and countrycode are separate fields, and the bean does not derive one from the
     * other, so a caller filling it sets both.
     */
    private String country;
    private String countrycode;
    /**
     * bank is a String here, not the Bank type that SingleAccountBean nests, so copying it into a
     * recipient needs a conversion.
     */
    private String bank;
    private String city;
    private String address;

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
