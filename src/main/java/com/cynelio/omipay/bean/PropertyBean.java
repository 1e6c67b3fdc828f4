package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One detail row of a collection (pay-in) account: its label and value.
 */
public class PropertyBean implements Serializable {

    private String property_name;
    private String property_value;

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }
}
