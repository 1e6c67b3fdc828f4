package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A role of an employee (type 1 super admin, 2 finance, 3 clerk, 4 admin, 5 exchange
 * operator), or a choice in the role picker (id and name, selected or not).
 */
public class RoleBean implements Serializable {

    private String id;
    private String employee_id;
    private String remark;
    private int type;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
