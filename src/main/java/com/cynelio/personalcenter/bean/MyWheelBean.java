package com.cynelio.personalcenter.bean;

/**
 * A row of the area wheel: flag id, country name, area code (areaId) and short name.
 */
public class MyWheelBean {

    private int id;
    private String name;
    private String areaId;
    private String shortName;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
