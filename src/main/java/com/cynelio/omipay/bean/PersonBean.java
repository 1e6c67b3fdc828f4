/*
 * Carries a server record of a person as plain get/set pairs with no logic or checks. The setters
 * store whatever they are given, so callers must parse the three JSON-text fields and the birthday
 * text themselves, using the pattern in the class comment. Nothing here validates either.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The person behind a merchant as the server last returned it. contact_infos, identifications and
 * address_infos hold one-element JSON arrays as text; birthday is "yyyy-MM-dd HH:mm:ss".
 */
public class PersonBean implements Serializable {

    private String id;
    /**
     * These names keep a capital N after the underscore, unlike PersonalInfoBean's id_nationality,
     * so copying values between the two beans needs the names matched by hand.
     */
    private String id_Nationality;
    private String name_Nationality;
    private String first_name;
    private String middle_name;
    private String last_name;
    private String birthday;
    /**
     * gender, country_id and verify_status are primitives, so an absent value reads as 0 rather
     * than null, and callers cannot tell an unset value from a real 0.
     */
    private int gender;
    private int country_id;
    private String photo_path;
    /**
     * Each of these holds a JSON array as text, and the setter accepts any string, so a caller
     * reading the first element must parse it and check that it is non-null and non-empty first.
     */
    private String contact_infos;
    private String identifications;
    private String address_infos;
    private int verify_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_Nationality() {
        return id_Nationality;
    }

    public void setId_Nationality(String id_Nationality) {
        this.id_Nationality = id_Nationality;
    }

    public String getName_Nationality() {
        return name_Nationality;
    }

    public void setName_Nationality(String name_Nationality) {
        this.name_Nationality = name_Nationality;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getContact_infos() {
        return contact_infos;
    }

    public void setContact_infos(String contact_infos) {
        this.contact_infos = contact_infos;
    }

    public String getIdentifications() {
        return identifications;
    }

    public void setIdentifications(String identifications) {
        this.identifications = identifications;
    }

    public String getAddress_infos() {
        return address_infos;
    }

    public void setAddress_infos(String address_infos) {
        this.address_infos = address_infos;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }
}
