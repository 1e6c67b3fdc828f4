/*
 * Holds the first KYC form step as plain get/set pairs; being Serializable, it can be kept and
 * read back whole between steps. Gender and country are each stored twice, as a code and as its
 * display text. The two halves of each pair are set separately, so a caller changing one must
 * change the other.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Step 1 of the personal KYC form (PersonalInfoActivity), kept under "PersonalInfo" until the
 * selfie step submits it. gender is 1 male, 2 female; birthday is "yyyy-MM-dd".
 */
public class PersonalInfoBean implements Serializable {

    private String id_nationality;
    private String first_name;
    private String middle_name;
    private String last_name;
    private String birthday;
    /**
     * gender and country_id are ints that default to 0 until set, and 0 matches neither gender
     * code listed on the class.
     */
    private int gender;
    /**
     * This holds the text shown for gender, and nothing here keeps it in step with the gender
     * code.
     */
    private String gender_name;
    private int country_id;
    private String country_name;

    public String getId_nationality() {
        return id_nationality;
    }

    public void setId_nationality(String id_nationality) {
        this.id_nationality = id_nationality;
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

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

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
}
