/*
 * Holds constants shared across the app: credential and app id strings, a character alphabet,
 * result and request codes, event name keys, currency codes, and integer codes for account
 * turnover and transfer types. Turnover types are single bit flags, while transfer types and
 * verify results are plain sequential codes, so the families must not be mixed even where their
 * names match.
 */
package com.cynelio.omipay.constant;

public class Constants {
    public static final String API_KEY_Passive = "YOUR_API_KEY_PASSIVE";
    public static final String SECRET_KEY_Passive = "YOUR_SECRET_KEY_PASSIVE";
    public static final String API_KEY_Active = "YOUR_API_KEY_ACTIVE";
    public static final String SECRET_KEY_Active = "YOUR_SECRET_KEY_ACTIVE";
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * Holds 62 characters: the ten digits, then a to z, then A to Z, so valid indices run from 0
     * to 61.
     */
    public static final String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Result type codes 1 to 3, one for each verification kind.
     */
    public static final int VerifyResult_Type_FACE =1;
    public static final int VerifyResult_Type_KYC =2;
    public static final int VerifyResult_Type_ABN =3;

    /**
     * Two distinct request codes, 0 and 1, so the two can be told apart when compared.
     */
    public static final int REQUEST_CODE_SCAN = 0;
    public static final int REQUEST_CODE_MORE = 1;

    /**
     * Event name strings. Each value is unique, so matching on one string never catches another
     * event.
     */
    public static final String EVENT_PUSH_LATEST_TRANSACTION = "event_push_latest_transaction";
    public static final String EVENT_REFRESH_WALLEXFRAGMENT = "event_refresh_wallexfragment";
    public static final String EVENT_REFRESH_SENDRECORD="event_refresh_send_record";
    public static final String EVENT_REFRESH_MERCHANTFRAGMENT="event_refresh_merchantfragment";
    public static final String EVENT_REFRESH_LANGUAGE = "event_refresh_language";

    /**
     * The value of each currency constant is the three-letter code that follows Currency_ in its
     * name.
     */
    public static final String Currency_CNY = "CNY";
    public static final String Currency_USD = "USD";
    public static final String Currency_AUD = "AUD";
    public static final String Currency_HKD = "HKD";
    public static final String Currency_GBP = "GBP";
    public static final String Currency_SGD = "SGD";
    public static final String Currency_JPY = "JPY";
    public static final String Currency_CNH = "CNH";
    public static final String Currency_EUR = "EUR";
    public static final String Currency_BTC = "BTC";
    public static final String Currency_CAD = "CAD";
    public static final String Currency_CHF = "CHF";
    public static final String Currency_NZD = "NZD";
    public static final String Currency_KRW = "KRW";
    public static final String Currency_MYR = "MYR";
    public static final String Currency_TWD = "TWD";
    public static final String Currency_THB = "THB";
    public static final String Currency_VND = "VND";
    public static final String Currency_PHP = "PHP";
    public static final String Currency_IDR = "IDR";
    public static final String Currency_BRL = "BRL";
    public static final String Currency_INR = "INR";
    public static final String Currency_AED = "AED";
    public static final String Currency_BDT = "BDT";
    public static final String Currency_NPR = "NPR";
    public static final String Currency_LKR = "LKR";
    public static final String Currency_SAR = "SAR";
    public static final String Currency_ILS = "ILS";
    public static final String Currency_NOK = "NOK";
    public static final String Currency_DKK = "DKK";
    public static final String Currency_SEK = "SEK";
    public static final String Currency_RUB = "RUB";
    public static final String Currency_PLN = "PLN";
    public static final String Currency_TRY = "TRY";
    public static final String Currency_CZK = "CZK";
    public static final String Currency_HUF = "HUF";
    public static final String Currency_MXN = "MXN";
    public static final String Currency_RON = "RON";
    public static final String Currency_ZAR = "ZAR";
    public static final String Currency_CLP = "CLP";
    public static final String Currency_ARS = "ARS";
    public static final String Currency_PEN = "PEN";
    public static final String Currency_UYU = "UYU";
    public static final String Currency_COP = "COP";

    /**
     * Each turnover type is its own power of two, from 1 up to 1 << 10, which is 1024, so types
     * can be OR-ed together and tested with a mask without clashing. Pay and Refund are written as
     * 1 and 2, the same as 1 << 0 and 1 << 1. TurnoverAccountDataSource matches these as exact
     * values, so a combined value matches no case there.
     */
    public static final int Account_Type_Pay = 1;
    public static final int Account_Type_Refund = 2;
    public static final int Account_Type_Clearing = 1 << 2;
    public static final int Account_Type_MerchantFee = 1 << 3;
    public static final int Account_Type_Disbursement = 1 << 4;
    public static final int Account_Type_Withdraw = 1 << 5;
    public static final int Account_Type_RefundFee = 1 << 6;
    public static final int Account_Type_Reserve = 1 << 7;
    public static final int Account_Type_ChargeBack = 1 << 8;
    public static final int Account_Type_Settlement = 1 << 9;
    public static final int Account_Type_SettlementUnlock = 1 << 10;

    /**
     * Transfer types are the consecutive codes 1 to 4, not flags. Transfer_Type_Withdraw is 2
     * while Account_Type_Withdraw is 32, so the two must not be compared with each other.
     */
    public static final int Transfer_Type_Topup =1;
    public static final int Transfer_Type_Withdraw =2;
    public static final int Transfer_Type_Exchange =3;
    public static final int Transfer_Type_Send =4;
}
