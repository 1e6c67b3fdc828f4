/*
 * Serializable record of one clearing with plain getter and setter pairs, covering counts, dates,
 * bank account fields, fee and total amounts, and two int codes. The class computes nothing. No
 * total is derived from the others, so the amounts stay consistent only if whatever fills them
 * makes them so. Every reference field starts null and every int starts 0 until a setter or
 * deserializer sets it.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class ClearBean implements Serializable {

    /**
     * Counts and dates are kept as Strings, so pay_count and refund_count must be parsed before
     * any arithmetic and a non-numeric value is accepted as is.
     */
    private String clearing_id,clearing_number, //清算号
            finance_date,//财务日期
            pay_count,//支付笔数
            refund_count,//退款笔数
            create_date_time,//清算日期
            plan_settle_date, //计划完成日期
            actual_settle_date, //实际完成日期
            bank_account_name, //账户名
            bank_bsb_number,//BSB
            bank_account_number,
            currency_number, //币种
            merchant_name; //商户名

    /**
     * All amounts are boxed Doubles: each is null when missing, and unboxing one in arithmetic
     * then throws NullPointerException.
     */
    private Double payment_gross_amount, //支付总额
            refund_amount,//退款总额
            clearing_amount, //清算金额
            merchant_fee_amount, //商户手续费金额
            settlement_fee_amount, //结算手续费金额
            disbursement_fee_amount, //汇款手续费金额
            settlement_amount;//结算金额

    /**
     * Plain ints, so an unset status or settlement_type reads as 0.
     */
    private int status,settlement_type; //状态, 结算类型

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    /**
     * Held as a String, so any leading zeros in the value are kept and nothing checks its format.
     */
    public String getBank_bsb_number() {
        return bank_bsb_number;
    }

    public void setBank_bsb_number(String bank_bsb_number) {
        this.bank_bsb_number = bank_bsb_number;
    }

    /**
     * Also a String, so the account number is stored without numeric conversion or length checks.
     */
    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public Double getDisbursement_fee_amount() {
        return disbursement_fee_amount;
    }

    public void setDisbursement_fee_amount(Double disbursement_fee_amount) {
        this.disbursement_fee_amount = disbursement_fee_amount;
    }

    public String getCurrency_number() {
        return currency_number;
    }

    public void setCurrency_number(String currency_number) {
        this.currency_number = currency_number;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getCreate_date_time() {
        return create_date_time;
    }

    public void setCreate_date_time(String create_date_time) {
        this.create_date_time = create_date_time;
    }

    /**
     * Returns the raw int code; this class gives its values no meaning.
     */
    public int getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(int settlement_type) {
        this.settlement_type = settlement_type;
    }

    public Double getSettlement_amount() {
        return settlement_amount;
    }

    public void setSettlement_amount(Double settlement_amount) {
        this.settlement_amount = settlement_amount;
    }

    public String getPlan_settle_date() {
        return plan_settle_date;
    }

    public void setPlan_settle_date(String plan_settle_date) {
        this.plan_settle_date = plan_settle_date;
    }

    public String getActual_settle_date() {
        return actual_settle_date;
    }

    public void setActual_settle_date(String actual_settle_date) {
        this.actual_settle_date = actual_settle_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getSettlement_fee_amount() {
        return settlement_fee_amount;
    }

    public void setSettlement_fee_amount(Double settlement_fee_amount) {
        this.settlement_fee_amount = settlement_fee_amount;
    }

    public Double getMerchant_fee_amount() {
        return merchant_fee_amount;
    }

    public void setMerchant_fee_amount(Double merchant_fee_amount) {
        this.merchant_fee_amount = merchant_fee_amount;
    }

    /**
     * clearing_number and clearing_id are separate fields; setting one never updates the other.
     */
    public String getClearing_number() {
        return clearing_number;
    }

    public void setClearing_number(String clearing_number) {
        this.clearing_number = clearing_number;
    }

    public String getClearing_id() {
        return clearing_id;
    }

    public void setClearing_id(String clearing_id) {
        this.clearing_id = clearing_id;
    }

    /**
     * Returns the count as text, not a number.
     */
    public String getPay_count() {
        return pay_count;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }

    public Double getPayment_gross_amount() {
        return payment_gross_amount;
    }

    public void setPayment_gross_amount(Double payment_gross_amount) {
        this.payment_gross_amount = payment_gross_amount;
    }

    public String getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(String refund_count) {
        this.refund_count = refund_count;
    }

    public Double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(Double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getFinance_date() {
        return finance_date;
    }

    public void setFinance_date(String finance_date) {
        this.finance_date = finance_date;
    }

    /**
     * Returns the stored amount as set; it is not recomputed from the payment, refund or fee
     * amounts.
     */
    public Double getClearing_amount() {
        return clearing_amount;
    }

    public void setClearing_amount(Double clearing_amount) {
        this.clearing_amount = clearing_amount;
    }
}
