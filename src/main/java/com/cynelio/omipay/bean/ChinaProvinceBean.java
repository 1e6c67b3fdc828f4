package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A province or city as the province/city picker and the bank-area lists hold it. parent_id is the
 * id of the province a city belongs to; city_id and level are set by the bank-area list only.
 */
public class ChinaProvinceBean implements Serializable {

    private String id;
    private String name;
    private String code;
    private int parent_id;
    private int city_id;
    private int level;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
