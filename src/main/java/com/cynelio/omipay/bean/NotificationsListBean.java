/*
 * Holds one message of a category as strings for id, title, summary, content, time and picture
 * address, plus a read flag, each through a plain getter and setter.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One message of a category: title, summary, HTML content, time, picture URL and whether it has
 * been read.
 */
public class NotificationsListBean implements Serializable {

    private String id;
    private String title;
    private String summary;
    /**
     * Stored as given; nothing here escapes or renders the HTML.
     */
    private String content;
    /**
     * A plain string that is not parsed here.
     */
    private String time;
    private String resUrl;
    /**
     * Primitive boolean, so a message reads as unread until set; it is read through getIs_read.
     */
    private boolean is_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
