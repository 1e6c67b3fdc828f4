/*
 * Holds one company type as a string id and display name, each with a plain getter and setter;
 * Serializable, so it can be passed whole.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A company type of the server's list (Risk/ArrayCompanyType).
 */
public class CompanyTypeBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
