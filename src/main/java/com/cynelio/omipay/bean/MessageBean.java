/*
 * Holds one message's string id, title, summary, full text and send date, plus a read flag, all
 * through plain getters and setters.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One message of the message list (system/message_list).
 */
public class MessageBean implements Serializable {

    private String id;
    private String summary;
    private String message;
    /**
     * Kept as the string it was set with; no parsing or formatting happens here.
     */
    private String sendDate;
    /**
     * Primitive boolean, so a message reads as unread until set; its getter is named getIs_read.
     */
    private boolean is_read;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
