package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * An industry of the server's industry tree (levels 1-3); level-3 entries carry the MCC code.
 */
public class IndustryTypeBean implements Serializable {

    private String id;
    private String name;
    private String mcc_code;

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

    public String getMcc_code() {
        return mcc_code;
    }

    public void setMcc_code(String mcc_code) {
        this.mcc_code = mcc_code;
    }
}
