/*
 * Ties one user to one merchant with string ids for the record, the user and the branch, a numeric
 * type, a push-sound flag, a list of notification type numbers and a list of roles.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's employee record at one merchant, saved under "EmployeeBean": its id
 * (also the push alias), user, branch ("" for the whole merchant), push sound, notification
 * types and roles.
 */
public class EmployeeBean implements Serializable {

    private String id;
    private String user_id;
    private String branch_id;
    /**
     * Has a setter but no getter, so the value can be stored but not read back through this class.
     */
    private int type;
    /**
     * Primitive boolean, false until set.
     */
    private boolean enable_ji_guang_sound;
    /**
     * Both lists are stored and returned as the same reference, so changes a caller makes to a
     * returned list show up in the bean. Each list is null until set.
     */
    private List<Integer> notificationList;
    private List<RoleBean> roleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable_ji_guang_sound() {
        return enable_ji_guang_sound;
    }

    public void setEnable_ji_guang_sound(boolean enable_ji_guang_sound) {
        this.enable_ji_guang_sound = enable_ji_guang_sound;
    }

    public List<Integer> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<Integer> notificationList) {
        this.notificationList = notificationList;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleBean> roleList) {
        this.roleList = roleList;
    }
}
