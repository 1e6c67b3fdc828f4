/*
 * Holds one help article as three text fields with plain get/set pairs and no logic.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A help article (CMS content): title, short summary and HTML body.
 */
public class QuestionBean implements Serializable {

    private String title;
    private String summary;
    /**
     * The HTML is returned exactly as stored, so showing it needs an HTML-aware view, since plain
     * text would show the tags.
     */
    private String content;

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
}
