/*
 * Holds one merchant application as mutable fields, each with a getter and a setter. The class has
 * no logic of its own: nothing is validated, converted or derived. Identifiers, times, addresses
 * and URLs are all plain strings, and status is the only int. The class implements Serializable,
 * so Java serialization needs every field type to be serializable; each field is currently a
 * String or an int, which meets that.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * Each accessor name copies its field name exactly, snake_case included. The JavaBeans property
 * names derived from them therefore equal the field names, such as business_license_number,
 * countryId and store_internal_url2. Renaming a field without its accessors, or the reverse,
 * breaks that match.
 */
public class MerchantApplicationBean implements Serializable {

    /**
     * id		流水ID
     * business_license_number		商家营业执照编号
     * company_type_id		公司类型ID
     * countryId		国家ID
     * merchantName		商家名称
     * time		时间
     * status		审核状态
     */
    private String id;
    private String business_license_number;
    /**
     * Id and display-name pairs are set independently, and the bean never looks one up from the
     * other. This holds for company_type_id and company_type, countryId and countryName, city_id
     * and city_name, and province_id and province_name. A caller that changes an id must also set
     * the matching name.
     */
    private String company_type_id;
    private String countryId;
    private String merchantName;
    private String tradingName;
    /**
     * time is kept as raw text. No format is parsed or checked here, so comparing two values
     * compares strings character by character.
     */
    private String time;
    /**
     * status is a primitive int, so a new bean reports 0 until setStatus is called, and a real 0
     * cannot be told from an unset value. Every other field starts as null.
     */
    private int status;
    private String company_type;
    private String countryName;
    private String role_type_id;
    private String email;
    private String city_id;
    private String city_name;
    private String province_id;
    private String province_name;
    private String post_code;
    /**
     * The three industry ids and industryName are independent strings. Nothing here checks them
     * against each other or requires all three ids to be set.
     */
    private String first_industry_id;
    private String second_industry_id;
    private String third_industry_id;
    private String address;
    /**
     * store_internal_url and store_internal_url2 are separate slots with no ordering or fallback
     * between them. getStore_internal_url never returns the second value.
     */
    private String store_internal_url;
    private String store_external_url;
    private String store_business_license_url;
    private String industryName;
    private String store_internal_url2;
    private String web_site;
    private String bank_statement;

    public String getBank_statement() {
        return bank_statement;
    }

    public void setBank_statement(String bank_statement) {
        this.bank_statement = bank_statement;
    }

    public String getStore_internal_url2() {
        return store_internal_url2;
    }

    public void setStore_internal_url2(String store_internal_url2) {
        this.store_internal_url2 = store_internal_url2;
    }

    public String getWeb_site() {
        return web_site;
    }

    public void setWeb_site(String web_site) {
        this.web_site = web_site;
    }

    public String getStore_external_url() {
        return store_external_url;
    }

    public void setStore_external_url(String store_external_url) {
        this.store_external_url = store_external_url;
    }

    public String getStore_internal_url() {
        return store_internal_url;
    }

    public void setStore_internal_url(String store_internal_url) {
        this.store_internal_url = store_internal_url;
    }

    public String getStore_business_license_url() {
        return store_business_license_url;
    }

    public void setStore_business_license_url(String store_business_license_url) {
        this.store_business_license_url = store_business_license_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFirst_industry_id() {
        return first_industry_id;
    }

    public void setFirst_industry_id(String first_industry_id) {
        this.first_industry_id = first_industry_id;
    }

    public String getSecond_industry_id() {
        return second_industry_id;
    }

    public void setSecond_industry_id(String second_industry_id) {
        this.second_industry_id = second_industry_id;
    }

    public String getThird_industry_id() {
        return third_industry_id;
    }

    public void setThird_industry_id(String third_industry_id) {
        this.third_industry_id = third_industry_id;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole_type_id() {
        return role_type_id;
    }

    public void setRole_type_id(String role_type_id) {
        this.role_type_id = role_type_id;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getTradingName() {
        return tradingName;
    }

    public void setTradingName(String tradingName) {
        this.tradingName = tradingName;
    }

    public String getCompany_type_id() {
        return company_type_id;
    }

    public void setCompany_type_id(String company_type_id) {
        this.company_type_id = company_type_id;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusiness_license_number() {
        return business_license_number;
    }

    public void setBusiness_license_number(String business_license_number) {
        this.business_license_number = business_license_number;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
