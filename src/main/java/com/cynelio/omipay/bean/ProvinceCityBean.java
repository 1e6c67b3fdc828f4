/*
 * Holds one region-list province as plain get/set pairs, with its cities nested in list, so a
 * whole province and its cities can be passed as one Serializable object.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the region list with its cities (SelectProvinceOrCityActivity).
 */
public class ProvinceCityBean implements Serializable {

    private String id;
    private String parent_id;
    private String code;
    private String name;
    /**
     * For Java serialization of this bean to succeed, ChinaProvinceBean and the List
     * implementation stored here must also be Serializable; list stays null until set.
     */
    private List<ChinaProvinceBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChinaProvinceBean> getList() {
        return list;
    }

    public void setList(List<ChinaProvinceBean> list) {
        this.list = list;
    }
}
