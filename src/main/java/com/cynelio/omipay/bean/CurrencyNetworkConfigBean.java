/*
 * Serializable config that pairs one payout currency id and number with a list of NetworkBean
 * entries. Each NetworkBean carries description, feature, id and alias strings. Both levels are
 * plain getter and setter holders with no checks.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;
import java.util.List;

public class CurrencyNetworkConfigBean implements Serializable {
    private String payout_currency_id, payout_currency_number;

    /**
     * Null until set; nothing here replaces a missing list with an empty one, so callers must
     * check before iterating.
     */
    private List<NetworkBean> networks;

    public String getPayout_currency_id() {
        return payout_currency_id;
    }

    public void setPayout_currency_id(String payout_currency_id) {
        this.payout_currency_id = payout_currency_id;
    }

    public String getPayout_currency_number() {
        return payout_currency_number;
    }

    public void setPayout_currency_number(String payout_currency_number) {
        this.payout_currency_number = payout_currency_number;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean.
     */
    public List<NetworkBean> getNetworks() {
        return networks;
    }

    public void setNetworks(List<NetworkBean> networks) {
        this.networks = networks;
    }

    /**
     * Static and Serializable, which Java serialization needs for the outer bean to serialize
     * while its list holds entries; the list object itself must also be of a serializable type.
     */
    public static class NetworkBean implements Serializable {
        private String network_description,network_feature,network_id,network_alias;

        public String getNetwork_description() {
            return network_description;
        }

        public void setNetwork_description(String network_description) {
            this.network_description = network_description;
        }

        public String getNetwork_feature() {
            return network_feature;
        }

        public void setNetwork_feature(String network_feature) {
            this.network_feature = network_feature;
        }

        public String getNetwork_id() {
            return network_id;
        }

        public void setNetwork_id(String network_id) {
            this.network_id = network_id;
        }

        public String getNetwork_alias() {
            return network_alias;
        }

        public void setNetwork_alias(String network_alias) {
            this.network_alias = network_alias;
        }
    }
}
