/*
 * Holds one reason a sender can give for a remittance: the ids it is tied to, a short code, and
 * descriptions in two languages. All values are strings behind plain accessors, with no checks.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class SendReasonBean implements Serializable {

    /**
     * acceptor_id		收款方（收款方版本）
     * remittance_channel_id		网络id
     * send_reason_id		汇款理由id
     * reason_code		理由缩写
     * reason_description		理由中文解释
     * reason_english_description		理由英文解释
     */

    private String acceptor_id;
    /**
     * These ids are Strings, while PayMethodBean keeps acceptor_id and network_id as ints.
     * Matching the two needs a conversion, and String.valueOf(3) gives "3", which does not equal
     * "03".
     */
    private String remittance_channel_id;
    private String send_reason_id;
    private String reason_code;
    private String reason_description;
    private String reason_english_description;


    public String getAcceptor_id() {
        return acceptor_id;
    }

    public void setAcceptor_id(String acceptor_id) {
        this.acceptor_id = acceptor_id;
    }

    public String getRemittance_channel_id() {
        return remittance_channel_id;
    }

    public void setRemittance_channel_id(String remittance_channel_id) {
        this.remittance_channel_id = remittance_channel_id;
    }

    public String getSend_reason_id() {
        return send_reason_id;
    }

    public void setSend_reason_id(String send_reason_id) {
        this.send_reason_id = send_reason_id;
    }

    public String getReason_code() {
        return reason_code;
    }

    public void setReason_code(String reason_code) {
        this.reason_code = reason_code;
    }

    public String getReason_description() {
        return reason_description;
    }

    public void setReason_description(String reason_description) {
        this.reason_description = reason_description;
    }

    public String getReason_english_description() {
        return reason_english_description;
    }

    public void setReason_english_description(String reason_english_description) {
        this.reason_english_description = reason_english_description;
    }

}
