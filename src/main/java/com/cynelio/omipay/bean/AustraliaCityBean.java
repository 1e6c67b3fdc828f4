/*
 * A serializable region record with plain getters and setters; every field, the ids included, is a
 * String and reads as null until set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A region (state, province or city) of the server's region list.
 */
public class AustraliaCityBean implements Serializable {

    private String id;
    private String name;
    /**
     * parent_id holds another region's id as a String, so regions link upward by matching it
     * against that region's getId.
     */
    private String parent_id;
    private String code;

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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
