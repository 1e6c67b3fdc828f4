package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * An organization of the login reply (LoginActivity keeps a list of them).
 */
public class OrganizationBean implements Serializable {
}
