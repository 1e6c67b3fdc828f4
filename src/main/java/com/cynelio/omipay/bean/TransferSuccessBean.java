/*
 * Holds the outcome of a finished transfer: submit and payout times, both sides' amounts,
 * currencies and account names, the fee, the rate, two notes and a nested Bank. All amounts are
 * Doubles stored as given. The bean neither computes rollout_amount from rollin_amount and
 * exchange_rate nor checks the fee against them. Serializing it succeeds only if the Bank it
 * holds, when non-null, is serializable too.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class TransferSuccessBean implements Serializable {
    /**
     * apply_time	String	提交时间
     * disbursement_time	String	放款时间
     * transfer_amount	Double	汇款金额
     * exchange_rate	Double	兑换利率
     * note	String
     * description	String
     * rollin_account_name	String	汇款人户口名称
     * rollout_account_name	String	收款人户口名称
     * rollin_amount	Double	汇款金额
     * rollout_amount	Double	收款金额
     * rollin_currency_number	String	汇款币种编号
     * rollout_currency_number	String	收款币种编号
     * rollin_currency_id	String	汇款币种id
     * rollout_currency_id	String	收款币种id
     * bank	Bank
     * fee_amount	Double	手续费
     */

    private String apply_time;//提交时间
    private String disbursement_time;//放款时间
    /**
     * transfer_amount and rollin_amount are separate fields. Setting one leaves the other
     * unchanged, so a reader must use whichever one was filled.
     */
    private Double transfer_amount;//汇款金额
    private Double fee_amount;//手续费
    /**
     * exchange_rate is a Double, so a rate such as 7.1234 is kept as the nearest binary value. A
     * product like rollin_amount * exchange_rate can therefore carry a small rounding error.
     */
    private Double exchange_rate;//兑换利率
    /**
     * description and note are two independent text fields, and neither is copied into the other.
     */
    private String description;//备注
    private String note;//备注
    private String rollin_account_name;//汇款人户口名称
    private String rollout_account_name;//收款人户口名称
    private Double rollin_amount;//汇款金额
    private Double rollout_amount;//收款金额
    /**
     * Each side has both a currency number and a currency id, set independently, with nothing
     * tying them together.
     */
    private String rollin_currency_number;//汇款币种编号
    private String rollout_currency_number;//收款币种编号
    private String rollin_currency_id;//汇款币种Id
    private String rollout_currency_id;//收款币种Id
    /**
     * Bank is used without an import or a package prefix, so Java resolves it to a type in this
     * same package.
     */
    private Bank bank;

    public String getRollin_currency_id() {
        return rollin_currency_id;
    }

    public void setRollin_currency_id(String rollin_currency_id) {
        this.rollin_currency_id = rollin_currency_id;
    }

    public String getRollout_currency_id() {
        return rollout_currency_id;
    }

    public void setRollout_currency_id(String rollout_currency_id) {
        this.rollout_currency_id = rollout_currency_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * getBank returns the stored reference itself, not a copy, and setBank keeps the caller's
     * object. Later changes made through either reference show up in this bean.
     */
    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public Double getRollin_amount() {
        return rollin_amount;
    }

    public void setRollin_amount(Double rollin_amount) {
        this.rollin_amount = rollin_amount;
    }

    public Double getRollout_amount() {
        return rollout_amount;
    }

    public void setRollout_amount(Double rollout_amount) {
        this.rollout_amount = rollout_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRollin_account_name() {
        return rollin_account_name;
    }

    public void setRollin_account_name(String rollin_account_name) {
        this.rollin_account_name = rollin_account_name;
    }

    public String getRollout_account_name() {
        return rollout_account_name;
    }

    public void setRollout_account_name(String rollout_account_name) {
        this.rollout_account_name = rollout_account_name;
    }

    public String getRollin_currency_number() {
        return rollin_currency_number;
    }

    public void setRollin_currency_number(String rollin_currency_number) {
        this.rollin_currency_number = rollin_currency_number;
    }

    public String getRollout_currency_number() {
        return rollout_currency_number;
    }

    public void setRollout_currency_number(String rollout_currency_number) {
        this.rollout_currency_number = rollout_currency_number;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getDisbursement_time() {
        return disbursement_time;
    }

    public void setDisbursement_time(String disbursement_time) {
        this.disbursement_time = disbursement_time;
    }

    public Double getTransfer_amount() {
        return transfer_amount;
    }

    public void setTransfer_amount(Double transfer_amount) {
        this.transfer_amount = transfer_amount;
    }

    public Double getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(Double fee_amount) {
        this.fee_amount = fee_amount;
    }

    public Double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(Double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }
}
