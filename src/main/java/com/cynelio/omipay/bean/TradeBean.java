package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * The merchant's trading details, saved under "TradeBean" by ReceiveMoneyActivity: the POS number
 * sent as pos_no with each order and the secret key that signs v2 order requests
 * (OmipayUtils.getParameter).
 */
public class TradeBean implements Serializable {

    private String secretKey;
    private String pos_sn;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPos_sn() {
        return pos_sn;
    }

    public void setPos_sn(String pos_sn) {
        this.pos_sn = pos_sn;
    }
}
