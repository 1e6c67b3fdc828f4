package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An employee of the merchant as the employee list shows it: the employee id, the user id behind
 * it, name, phone, e-mail, branch and roles. Passed between the user screens in an Intent.
 */
public class UserBean implements Serializable {

    private String id;
    private String userId;
    private String username;
    private String phone;
    private String email;
    private String branch_name;
    private String branch_id;
    private List<RoleBean> roleBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public List<RoleBean> getRoleBeanList() {
        return roleBeanList;
    }

    public void setRoleBeanList(List<RoleBean> roleBeanList) {
        this.roleBeanList = roleBeanList;
    }
}
