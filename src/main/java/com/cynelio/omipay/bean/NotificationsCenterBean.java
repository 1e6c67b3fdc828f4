package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One message category of the message centre: its type, names, unread count and the time of its
 * latest message ("yyyy-MM-dd HH:mm:ss").
 */
public class NotificationsCenterBean implements Serializable {

    private int UnRedCount;
    private int type;
    private String title;
    private String type_name;
    private String time;

    public int getUnRedCount() {
        return UnRedCount;
    }

    public void setUnRedCount(int unRedCount) {
        UnRedCount = unRedCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
