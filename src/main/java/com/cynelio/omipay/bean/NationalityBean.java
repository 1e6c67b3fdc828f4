/*
 * Holds one nationality as a string id and display name, each with a plain getter and setter and
 * null until set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A nationality of the base-data list (class 035).
 */
public class NationalityBean implements Serializable {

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
