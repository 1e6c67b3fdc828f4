/*
 * Serializable holder for one identification record. It stores number, name, driver state and
 * province, effective date, issuing country and code, and two image paths as strings, plus an int
 * type_id. Each field has a plain getter and setter with no validation; unset strings stay null.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class IdentificationBean implements Serializable {

    /**
     * Every field here is a String, including effective_date, so no date parsing or format check
     * happens in this class.
     */
    private String id_number,id_name,driver_state,effective_date,issuing_country,issuing_country_code,driver_province,img_path_one,img_path_two; //identification_number
    /**
     * Plain int, so an unset type_id reads as 0.
     */
    private int type_id;

    public String getDriver_province() {
        return driver_province;
    }

    public void setDriver_province(String driver_province) {
        this.driver_province = driver_province;
    }

    public String getIssuing_country() {
        return issuing_country;
    }

    public void setIssuing_country(String issuing_country) {
        this.issuing_country = issuing_country;
    }

    public String getIssuing_country_code() {
        return issuing_country_code;
    }

    public void setIssuing_country_code(String issuing_country_code) {
        this.issuing_country_code = issuing_country_code;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getDriver_state() {
        return driver_state;
    }

    public void setDriver_state(String driver_state) {
        this.driver_state = driver_state;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * The two image paths are independent: nothing requires one to be set with the other, and
     * either may be null.
     */
    public String getImg_path_one() {
        return img_path_one;
    }

    public void setImg_path_one(String img_path_one) {
        this.img_path_one = img_path_one;
    }

    public String getImg_path_two() {
        return img_path_two;
    }

    public void setImg_path_two(String img_path_two) {
        this.img_path_two = img_path_two;
    }

}
