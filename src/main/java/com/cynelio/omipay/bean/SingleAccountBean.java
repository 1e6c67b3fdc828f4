/*
 * Holds one recipient account as plain get/set pairs with no logic, fitting several kinds of
 * account into one flat shape. It covers person or company names, beneficiary contact data, an
 * address split into id and name pairs, and bank, IBAN and other payment ids. This class does not
 * fix which fields a given account fills, so any String field may be null. The nested Bank object
 * and the detail rows text are part of its serialized form.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A recipient account (the Monix recipient lists and the older Omipay recipient screens); detailsList holds the recipient's detail rows as a JSON array text.
 */
public class SingleAccountBean implements Serializable {

    private String id;
    private String name;
    private String nickname;
    /**
     * The meanings of the type codes are not defined in this class, and type reads 0 until set.
     */
    private int type;
    /**
     * currencyId is an int, while currency_number is separate text; the two are set on their own,
     * and nothing here keeps them in step.
     */
    private int currencyId;
    private String currency_number;
    /**
     * acceptor_id and network_id are ids, and network_name is the matching display text, so
     * changing an id without its name leaves them out of step.
     */
    private String acceptor_id;
    private String network_id;
    private String network_name;
    /**
     * The name parts sit beside company_name and displayName, and this bean does not build
     * displayName from them, so callers must set it themselves.
     */
    private String first_name;
    private String middle_name;
    private String last_name;
    private String company_name;
    private String displayName;
    /**
     * displayType is a Boolean wrapper and may be null, and unboxing a null into a boolean
     * condition throws NullPointerException.
     */
    private Boolean displayType;
    /**
     * The beneficiary fields are separate from the name fields above, and nothing here copies
     * values between them.
     */
    private String beneficiary_name;
    private String beneficiary_phone;
    private String beneficiary_email;
    /**
     * birth is plain text, and this class applies no date format to it.
     */
    private String birth;
    /**
     * The address ids are Strings here, unlike PersonBean's int country_id, and each id has a name
     * field set on its own, so both must be updated together.
     */
    private String country_id;
    private String country_name;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String street;
    private String post_code;
    /**
     * bank_name is plain text kept apart from the nested bank object, and nothing keeps the two in
     * step.
     */
    private String bank_name;
    private String bank_account_number;
    /**
     * iban, fastTransferId, alipayId and payId are separate identifiers held side by side, and
     * setting one does not clear the others.
     */
    private String iban;
    private String fastTransferId;
    private String alipayId;
    private String payId;
    /**
     * This holds a JSON array as text, so callers parse it themselves and must handle a null or
     * empty value before parsing.
     */
    private String detailsList;
    /**
     * For this bean to serialize, Bank must also be Serializable, and the reference stays null
     * until set.
     */
    private Bank bank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }

    public String getAcceptor_id() {
        return acceptor_id;
    }

    public void setAcceptor_id(String acceptor_id) {
        this.acceptor_id = acceptor_id;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public void setNetwork_name(String network_name) {
        this.network_name = network_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Boolean displayType) {
        this.displayType = displayType;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public void setBeneficiary_name(String beneficiary_name) {
        this.beneficiary_name = beneficiary_name;
    }

    public String getBeneficiary_phone() {
        return beneficiary_phone;
    }

    public void setBeneficiary_phone(String beneficiary_phone) {
        this.beneficiary_phone = beneficiary_phone;
    }

    public String getBeneficiary_email() {
        return beneficiary_email;
    }

    public void setBeneficiary_email(String beneficiary_email) {
        this.beneficiary_email = beneficiary_email;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getFastTransferId() {
        return fastTransferId;
    }

    public void setFastTransferId(String fastTransferId) {
        this.fastTransferId = fastTransferId;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(String detailsList) {
        this.detailsList = detailsList;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
