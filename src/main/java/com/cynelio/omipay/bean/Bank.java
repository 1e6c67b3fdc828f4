/*
 * A serializable holder of bank account fields, filled through setters. Only bsb has a getter, so
 * the other fields can be set but not read back through this class's methods; they still form part
 * of the serialized state.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A recipient's bank details as the old recipient list (Recipient/Get_List) gives them, kept on a
 * SingleAccountBean.
 */
public class Bank implements Serializable {

    /**
     * account_name sits beside separate name, first_name and last_name fields; no setter derives
     * one from another.
     */
    private String account_name;
    private String account_number;
    private String name;
    private String first_name;
    private String last_name;
    /**
     * bsb, routing_number and bank_swift_address are independent String fields, each null until
     * its own setter runs.
     */
    private String bsb;
    private String routing_number;
    private String bank_swift_address;
    private String bank_street_address;
    private String country_name;
    private String province_name;
    private String city_name;

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }

    public void setBank_swift_address(String bank_swift_address) {
        this.bank_swift_address = bank_swift_address;
    }

    public void setBank_street_address(String bank_street_address) {
        this.bank_street_address = bank_street_address;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
