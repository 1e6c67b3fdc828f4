package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A row of a clearing record. ClearRecordActivity declares a list of it but fills it with
 * nothing, so it carries no fields.
 */
public class ClearRecordBean implements Serializable {
}
