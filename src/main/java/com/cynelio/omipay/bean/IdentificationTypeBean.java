package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A recipient identification type the server offers (code is what is sent, description what is
 * shown).
 */
public class IdentificationTypeBean implements Serializable {

    private String id;
    private String code;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
