/*
 * Holds one store payment transaction: order numbers, date, store, payer details, status and the
 * money breakdown. Every amount except order_amount is a BigDecimal, which keeps decimal digits
 * exact, while order_amount is a String. The bean stores all of these values as given and never
 * computes a fee, an exchange, a discount or a final amount.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransactionBean implements Serializable {

    /**
     * order_no  订单号
     * wechat_order_no  微信交易号
     * transaction_date 交易日期
     * organization_id 门店ID
     * organization_name 门店名称
     * currency 付款币种
     * order_amount 支付金额
     * exchange_rate 汇率
     * cny_amount 法币金额
     * fee_rate 费率
     * fee_amount 手续费
     * final_amount 实收
     * origin_amount 原价
     * discount_amount 优惠金额
     * transaction_status 交易状态
     * message 备注
     * customer_headimgurl 付款人头像地址
     * cusomer_name 付款人名称
     * customer_phone 付款人手机号码
     */

    private String order_no; //订单号
    /**
     * transaction_date is unparsed text. No date format is checked here.
     */
    private String transaction_date;//交易时间
    private String organization_id;//门店Id
    private String organization_name;//门店名称
    private String wechat_order_no;//微信交易号
    private String currency;//付款币种
    /**
     * order_amount is a String, unlike the BigDecimal amounts below. Using it in arithmetic with
     * them needs new BigDecimal(order_amount), which throws NumberFormatException on non-numeric
     * text.
     */
    private String order_amount;//支付金额
    /**
     * BigDecimal.equals compares scale as well as value, so new BigDecimal("1.0") and new
     * BigDecimal("1.00") are not equal. compareTo returns 0 for that pair, so amount comparisons
     * should go through it.
     */
    private BigDecimal exchange_rate;//汇率
    /**
     * cny_amount, fee_amount, final_amount, origin_amount and discount_amount are independent.
     * Setting one leaves the others unchanged, and no relation among them is kept.
     */
    private BigDecimal cny_amount;//法币金额
    private BigDecimal fee_rate;//费率
    private BigDecimal fee_amount;//手续费
    private BigDecimal final_amount;//实收
    private BigDecimal origin_amount;//原价
    private BigDecimal discount_amount;//优惠金额
    /**
     * transaction_status and type are free text. No set of allowed values is enforced here.
     */
    private String transaction_status;//交易状态
    private String message;//备注
    private String cusomer_name;//付款人名称
    private String customer_headimgurl;//付款人头像地址
    private String customer_phone;//付款人手机号码
    private String pos_sn;//POS的SN序列号
    /**
     * out_trade_no is a third identifier next to order_no and wechat_order_no. None of them is
     * derived from another.
     */
    private String out_trade_no;
    private String platform;//支付平台
    private String type;//交易类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getWechat_order_no() {
        return wechat_order_no;
    }

    public void setWechat_order_no(String wechat_order_no) {
        this.wechat_order_no = wechat_order_no;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * These getters hand back the stored BigDecimal. BigDecimal is immutable, so a caller holding
     * the reference cannot change this bean's value.
     */
    public BigDecimal getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(BigDecimal exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public BigDecimal getCny_amount() {
        return cny_amount;
    }

    public void setCny_amount(BigDecimal cny_amount) {
        this.cny_amount = cny_amount;
    }

    public BigDecimal getFee_rate() {
        return fee_rate;
    }

    public void setFee_rate(BigDecimal fee_rate) {
        this.fee_rate = fee_rate;
    }

    public BigDecimal getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(BigDecimal fee_amount) {
        this.fee_amount = fee_amount;
    }

    public BigDecimal getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(BigDecimal final_amount) {
        this.final_amount = final_amount;
    }

    public BigDecimal getOrigin_amount() {
        return origin_amount;
    }

    public void setOrigin_amount(BigDecimal origin_amount) {
        this.origin_amount = origin_amount;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getCusomer_name() {
        return cusomer_name;
    }

    public void setCusomer_name(String cusomer_name) {
        this.cusomer_name = cusomer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_headimgurl() {
        return customer_headimgurl;
    }

    public void setCustomer_headimgurl(String customer_headimgurl) {
        this.customer_headimgurl = customer_headimgurl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BigDecimal getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(BigDecimal discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPos_sn() {
        return pos_sn;
    }

    public void setPos_sn(String pos_sn) {
        this.pos_sn = pos_sn;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
