/*
 * Plain holder for one dialing area. Each getter returns exactly what its setter stored, with no
 * checks or conversions, and fields stay null or 0 until set.
 */
package com.cynelio.personalcenter.bean;

/**
 * A dialing area offered at login: its code ("+86"), country name, short name ("CN") and flag.
 */
public class LoginAreaBean {

    private String number;
    private String country;
    private String countryShortname;
    /**
     * An int that is only stored and returned here; nothing in this class resolves it.
     */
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

    public String getCountryShortname() {
        return countryShortname;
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
}
