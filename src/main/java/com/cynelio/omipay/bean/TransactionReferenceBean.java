/*
 * Carries the rule for a transaction reference input: a pattern as text, plus input and error
 * prompts in two languages, exposed through plain accessors. The pattern is neither compiled nor
 * applied here, so any matching against it happens in callers.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class TransactionReferenceBean implements Serializable {

    /**
     * reference_rex 参考号约束正则
     * reference_input_tips 输入框提示语
     * reference_input_english_tips 英文输入框提示语
     * reference_error_tips 中文错误提示语
     * reference_error_english_tips 英文错误提示语
     */

    private String reference_rex;
    /**
     * Each prompt has a separate English field. A getter returns only the field it names and never
     * falls back to the other language when that field is null.
     */
    private String reference_input_tips;
    private String reference_input_english_tips;
    private String reference_error_tips;
    private String reference_error_english_tips;

    public String getReference_rex() {
        return reference_rex;
    }

    public void setReference_rex(String reference_rex) {
        this.reference_rex = reference_rex;
    }

    public String getReference_input_tips() {
        return reference_input_tips;
    }

    public void setReference_input_tips(String reference_input_tips) {
        this.reference_input_tips = reference_input_tips;
    }

    public String getReference_input_english_tips() {
        return reference_input_english_tips;
    }

    public void setReference_input_english_tips(String reference_input_english_tips) {
        this.reference_input_english_tips = reference_input_english_tips;
    }

    public String getReference_error_tips() {
        return reference_error_tips;
    }

    public void setReference_error_tips(String reference_error_tips) {
        this.reference_error_tips = reference_error_tips;
    }

    public String getReference_error_english_tips() {
        return reference_error_english_tips;
    }

    public void setReference_error_english_tips(String reference_error_english_tips) {
        this.reference_error_english_tips = reference_error_english_tips;
    }
}
