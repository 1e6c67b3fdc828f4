/*
 * Describes one input field of a recipient form. It holds Chinese and English labels and help
 * text, a type, and the rules a value must meet: a pattern, length bounds, a required flag and a
 * server check address. The bean only stores these rules; compiling the pattern or comparing a
 * length with the bounds happens outside this class.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class RecipientBasicInfoBean implements Serializable {

    /**
     * id		流水ID
     * title		中文标题
     * english_title		英文标题
     * type		类型
     * validate_regex		验证正则
     * max_length		最大长度
     * min_length		最小长度
     * is_required		是否是必须
     * explain		中文解释
     * english_explain		英文解释
     * tool_tip		中文提示
     * server_validate_url		服务验证url
     * has_explain		是否有解释
     */
    private String id;
    private String title;
    private String english_title;
    private String type;
    /**
     * validate_regex is kept as raw text and never compiled here. A malformed pattern therefore
     * shows up only when a caller compiles it, for example via java.util.regex.Pattern.compile,
     * which throws PatternSyntaxException.
     */
    private String validate_regex;
    /**
     * max_length and min_length are ints that default to 0, and no setter checks that min_length
     * is at most max_length.
     */
    private int max_length;
    private int min_length;
    /**
     * is_required and has_explain are Booleans that stay null until set. Unboxing either in a
     * condition throws NullPointerException at that point.
     */
    private Boolean is_required;
    private String explain;
    private String english_explain;
    /**
     * tool_tip has a single language variant, unlike title and explain, which each have an
     * english_ counterpart.
     */
    private String tool_tip;
    private String server_validate_url;
    private Boolean has_explain;

    public Boolean getHas_explain() {
        return has_explain;
    }

    public void setHas_explain(Boolean has_explain) {
        this.has_explain = has_explain;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getEnglish_explain() {
        return english_explain;
    }

    public void setEnglish_explain(String english_explain) {
        this.english_explain = english_explain;
    }

    public String getServer_validate_url() {
        return server_validate_url;
    }

    public void setServer_validate_url(String server_validate_url) {
        this.server_validate_url = server_validate_url;
    }

    public String getTool_tip() {
        return tool_tip;
    }

    public void setTool_tip(String tool_tip) {
        this.tool_tip = tool_tip;
    }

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

    public String getEnglish_title() {
        return english_title;
    }

    public void setEnglish_title(String english_title) {
        this.english_title = english_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidate_regex() {
        return validate_regex;
    }

    public void setValidate_regex(String validate_regex) {
        this.validate_regex = validate_regex;
    }

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    public int getMin_length() {
        return min_length;
    }

    public void setMin_length(int min_length) {
        this.min_length = min_length;
    }

    public Boolean getIs_required() {
        return is_required;
    }

    public void setIs_required(Boolean is_required) {
        this.is_required = is_required;
    }
}
