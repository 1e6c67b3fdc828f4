package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A country picked in SelectCountryActivity (type 1): its id, name, dialing number and
 * two-letter code, handed back to the caller as the "AreaBean" extra.
 */
public class AreaBean implements Serializable {

    private String id;
    private String country;
    private String number;
    private String two_character_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTwo_character_code() {
        return two_character_code;
    }

    public void setTwo_character_code(String two_character_code) {
        this.two_character_code = two_character_code;
    }
}
