package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A bank or bank branch picked in SelectCountryActivity (types 2-4): its code, name and
 * address, with the province and city of a branch; handed back as the "BankBean" extra.
 */
public class BankBean implements Serializable {

    private String code;
    private String name;
    private String address;
    private String province_id;
    private String city_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
