package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * An entry of the fixed industry list of SelectIndustryDialogFragment.
 */
public class IndustryBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
