/*
 * Holds one payment-method option with plain getters and setters and no computation. Ids are ints,
 * amounts are boxed Doubles and one flag is a Boolean. The amounts are stored as supplied, and the
 * bean never relates the fee, sent and received values to each other.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

public class PayMethodBean implements Serializable {

    /**
     * id		流水ID （收款账户信息）
     * acceptor_id		收款方id
     * acceptor_type		收款方类型
     * fee_namount		手续费金额
     * network_id		网络id
     * get_namount		到账金额
     * send_namount		发送金额
     * name		账号名称
     * currency		币种
     * is_monix_account    是否为monix充值账户
     * monix_account_id    monix账户id
     * monix_account_available_funds    monix账户可用余额
     */

    private String id;
    /**
     * acceptor_id, acceptor_type and network_id are primitive ints, so they read 0 until set. An
     * unset value looks the same as a real 0.
     */
    private int acceptor_id;
    private int acceptor_type;
    private int network_id;
    private String name;
    private String currency;
    /**
     * The Double amounts start as null. Assigning a getter's result to a primitive double unboxes
     * it, which throws NullPointerException if the value was never set. Double also rounds in
     * binary: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double fee_namount;
    private Double get_namount;
    private Double send_namount;
    /**
     * is_monix_account is a Boolean that may be null. Using getIs_monix_account() directly as an
     * if condition throws NullPointerException when it was never set, whereas
     * Boolean.TRUE.equals(...) treats null as false.
     */
    private Boolean is_monix_account;
    private String monix_account_id;
    private Double monix_account_available_funds;

    public Double getMonix_account_available_funds() {
        return monix_account_available_funds;
    }

    public void setMonix_account_available_funds(Double monix_account_available_funds) {
        this.monix_account_available_funds = monix_account_available_funds;
    }

    public String getMonix_account_id() {
        return monix_account_id;
    }

    public void setMonix_account_id(String monix_account_id) {
        this.monix_account_id = monix_account_id;
    }

    public Boolean getIs_monix_account() {
        return is_monix_account;
    }

    public void setIs_monix_account(Boolean is_monix_account) {
        this.is_monix_account = is_monix_account;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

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

    public int getAcceptor_id() {
        return acceptor_id;
    }

    public void setAcceptor_id(int acceptor_id) {
        this.acceptor_id = acceptor_id;
    }

    public int getAcceptor_type() {
        return acceptor_type;
    }

    public void setAcceptor_type(int acceptor_type) {
        this.acceptor_type = acceptor_type;
    }

    public int getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(int network_id) {
        this.network_id = network_id;
    }

    public Double getFee_namount() {
        return fee_namount;
    }

    public void setFee_namount(Double fee_namount) {
        this.fee_namount = fee_namount;
    }

    public Double getSend_namount() {
        return send_namount;
    }

    public void setSend_namount(Double send_namount) {
        this.send_namount = send_namount;
    }

    public Double getGet_namount() {
        return get_namount;
    }

    public void setGet_namount(Double get_namount) {
        this.get_namount = get_namount;
    }


}
