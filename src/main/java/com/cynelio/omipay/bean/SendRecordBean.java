/*
 * Represents one entry of a send record: amounts, currencies, recipient name, codes and two
 * display flags, all set and read through accessors with no computation. Amounts are boxed Doubles
 * but the exchange rate is a String, so any arithmetic combining them has to parse the rate first.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class SendRecordBean implements Serializable {

    private String id;//id
    /**
     * method is an int and method_id is a String. They are set independently, and nothing keeps
     * them consistent.
     */
    private int method; //收款方式
    private String method_id;
    private String reference;//参考号
    private String certificate;//交易凭证
    private String time;//时间
    private String sendCurrency;//发送币种
    private String recipientCurrency;//收款币种
    private String recipientName;//收款人名字
    private Double sendAmount;//发送金额
    private Double recipientAmount;// 收款金额
    /**
     * exchangRate is text. Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private String exchangRate;//兑换利率
    /**
     * status and payType are ints that read 0 until set. isDisplayDate and IsSelectReceiveAmount
     * are Booleans that stay null until set.
     */
    private int status; // 状态码
    private Boolean isDisplayDate; //是否显示日期
    private Boolean IsSelectReceiveAmount;//汇款界面-是否选择收入金额

    private int payType;  //关联支付方式

    /**
     * These accessors drop the Is prefix, so the JavaBeans property is selectReceiveAmount while
     * the field is IsSelectReceiveAmount. Code that reaches the field by name rather than through
     * the accessors sees a different name.
     */
    public Boolean getSelectReceiveAmount() {
        return IsSelectReceiveAmount;
    }

    public void setSelectReceiveAmount(Boolean selectReceiveAmount) {
        IsSelectReceiveAmount = selectReceiveAmount;
    }

    public String getMethod_id() {
        return method_id;
    }

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * As with selectReceiveAmount, the property derived from these accessors is displayDate while
     * the field is named isDisplayDate.
     */
    public Boolean getDisplayDate() {
        return isDisplayDate;
    }

    public void setDisplayDate(Boolean displayDate) {
        isDisplayDate = displayDate;
    }

    public String getSendCurrency() {
        return sendCurrency;
    }

    public void setSendCurrency(String sendCurrency) {
        this.sendCurrency = sendCurrency;
    }

    public String getRecipientCurrency() {
        return recipientCurrency;
    }

    public void setRecipientCurrency(String recipientCurrency) {
        this.recipientCurrency = recipientCurrency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public Double getSendAmount() {
        return sendAmount;
    }

    public void setSendAmount(Double sendAmount) {
        this.sendAmount = sendAmount;
    }

    public Double getRecipientAmount() {
        return recipientAmount;
    }

    public void setRecipientAmount(Double recipientAmount) {
        this.recipientAmount = recipientAmount;
    }

    public String getExchangRate() {
        return exchangRate;
    }

    public void setExchangRate(String exchangRate) {
        this.exchangRate = exchangRate;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
