package com.cynelio.omipay.bean;

/**
 * A dialing area offered at login: its code ("+61"), country, short name ("AU") and flag.
 * Shown in pickers as "country  code".
 */
public class LoginAreaBean {

    private String number;
    private String country;
    private String countryShortname;
    private int imgId;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryShortname(String countryShortname) {
        this.countryShortname = countryShortname;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    @Override
    public String toString() {
        return country + "  " + number;
    }
}
