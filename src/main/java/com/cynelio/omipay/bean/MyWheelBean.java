package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One row of the area wheel: flag image id, country name and phone area number.
 */
public class MyWheelBean implements Serializable {

    private int id;
    private String name;
    private String areaId;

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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
