/*
 * Describes one payout network by id, display name, alias, collection name and feature text, plus
 * the fee and rate that go with it. Every field is read and written through a plain getter and
 * setter.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A payout network for CNY (fast, Alipay, bank, advanced) with its fee and rate for the quoted amount.
 */
public class CnyNetworksBean implements Serializable {

    private String id;
    private String name;
    private String alias;
    private String collection_name;
    private String feature;
    /**
     * Primitive double, so an unset fee reads as 0.0 and cannot be told apart from a fee of zero.
     */
    private double fee;
    /**
     * Also primitive, so it reads 0.0 until set.
     */
    private double rate;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
