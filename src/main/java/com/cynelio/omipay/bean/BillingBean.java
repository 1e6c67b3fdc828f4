/*
 * A serializable record of one payment run: its planned and actual dates, amount, reference
 * number, status and type codes, and its detail rows. Every accessor stores and returns values
 * unchanged.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One disbursement (reportform/disbursement_list_report) with its detail rows; account_type 4 = Omipay account, 99 = external account.
 */
public class BillingBean implements Serializable {

    /**
     * Both dates are Strings kept as supplied; nothing here parses or compares them, and either
     * can be null.
     */
    private String plan_disburse_date;
    private String actual_disburse_date;
    /**
     * The amount is a double, so decimal sums drift, e.g. 0.1 + 0.2 gives 0.30000000000000004;
     * round or format it before showing it.
     */
    private double amount;
    private String number;
    private int status;
    private int type;
    private int account_type;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getBeanList; it stays null until set.
     */
    private List<BillingDetailsBean> beanList;

    public String getPlan_disburse_date() {
        return plan_disburse_date;
    }

    public void setPlan_disburse_date(String plan_disburse_date) {
        this.plan_disburse_date = plan_disburse_date;
    }

    public String getActual_disburse_date() {
        return actual_disburse_date;
    }

    public void setActual_disburse_date(String actual_disburse_date) {
        this.actual_disburse_date = actual_disburse_date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public List<BillingDetailsBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BillingDetailsBean> beanList) {
        this.beanList = beanList;
    }
}
