/*
 * Declares no fields, methods or supertype; it only occupies this package name.
 */
package com.cynelio.omipay.ddshare;

public class DDShareActivity {

}
