package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A transfer being sent (field type only: the send screens declare it and set no member).
 */
public class SendTransactionBean implements Serializable {
}
