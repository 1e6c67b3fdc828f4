/*
 * Holds currency code strings as public constants, so other code can pass or compare codes without
 * repeating literals. Each value equals the code after the underscore in its constant name, and
 * all values are upper case.
 */
package com.cynelio.omipay.ui.activity.monix;

public class Constants {
    /**
     * These are plain strings, so a lower-case code such as "cnh" does not equal this value under
     * String.equals.
     */
    public final static String Currency_CNH = "CNH";
    public final static String Currency_USD = "USD";
    public final static String Currency_GBP = "GBP";
    public final static String Currency_EUR = "EUR";
    public final static String Currency_AUD = "AUD";
    public final static String Currency_NZD = "NZD";
    public final static String Currency_CAD = "CAD";
    public final static String Currency_HKD = "HKD";
    public final static String Currency_ZAR = "ZAR";
    public final static String Currency_SGD = "SGD";
    public final static String Currency_MYR = "MYR";
    public final static String Currency_THB = "THB";
    public final static String Currency_VND = "VND";
    /**
     * CNY is a separate value from CNH above, so a check against one does not match the other.
     */
    public final static String Currency_CNY = "CNY";
    public final static String Currency_IDR = "IDR";
    public final static String Currency_BDT = "BDT";
    public final static String Currency_PHP = "PHP";
    public final static String Currency_KRW = "KRW";
    public final static String Currency_TWD = "TWD";
    public final static String Currency_INR = "INR";
    public final static String Currency_JPY = "JPY";
    public final static String Currency_LKR = "LKR";
    public final static String Currency_NPR = "NPR";

    public final static String Currency_CHF = "CHF";
    public final static String Currency_CZK = "CZK";
    public final static String Currency_DKK = "DKK";
    public final static String Currency_BRL = "BRL";
    public final static String Currency_MXN = "MXN";
    public final static String Currency_ARS = "ARS";
    public final static String Currency_CLP = "CLP";
    public final static String Currency_COP = "COP";
    public final static String Currency_PEN = "PEN";
    public final static String Currency_UYU = "UYU";
}
