/*
 * A serializable record of one branch: its identity (id, number, name, short name), phone numbers,
 * industry ids, accepted currencies, a QR logo link and its fee settings. Accessors store and
 * return values unchanged. merchant_id and the two industry ids have setters only, so this class
 * offers no way to read them back.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A branch (store) of a merchant, from the login reply or the branch list.
 */
public class BranchesBean implements Serializable {

    private String id;
    private String merchant_id;
    /**
     * type and fee_type are int codes that read 0 until set; this class gives no meaning to their
     * values.
     */
    private int type;
    private String number;
    private String name;
    private String short_name;
    private String address;
    /**
     * Both phone numbers are Strings, so leading zeros and plus signs are kept.
     */
    private String mobile_phone;
    private String office_phone;
    private String industry_id1st;
    private String industry_id2st;
    /**
     * support_currency_list and fee_rate_list are held by reference: the setter keeps the given
     * list and the getter returns that same list, so edits by any holder are shared; both are null
     * until set.
     */
    private List<String> support_currency_list;
    /**
     * The logo link is only stored; nothing here fetches or checks it.
     */
    private String qr_logo_url;
    private int fee_type;
    private List<FeeRateBean> fee_rate_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getOffice_phone() {
        return office_phone;
    }

    public void setOffice_phone(String office_phone) {
        this.office_phone = office_phone;
    }

    public void setIndustry_id1st(String industry_id1st) {
        this.industry_id1st = industry_id1st;
    }

    public void setIndustry_id2st(String industry_id2st) {
        this.industry_id2st = industry_id2st;
    }

    public List<String> getSupport_currency_list() {
        return support_currency_list;
    }

    public void setSupport_currency_list(List<String> support_currency_list) {
        this.support_currency_list = support_currency_list;
    }

    public String getQr_logo_url() {
        return qr_logo_url;
    }

    public void setQr_logo_url(String qr_logo_url) {
        this.qr_logo_url = qr_logo_url;
    }

    public int getFee_type() {
        return fee_type;
    }

    public void setFee_type(int fee_type) {
        this.fee_type = fee_type;
    }

    public List<FeeRateBean> getFee_rate_list() {
        return fee_rate_list;
    }

    public void setFee_rate_list(List<FeeRateBean> fee_rate_list) {
        this.fee_rate_list = fee_rate_list;
    }
}
