/*
 * Holds integer codes for the two entrance types and an app id string for each.
 */
package com.cynelio.personalcenter.Constants;

public class Constants {

    public static final int Entrance_Type_OMIPAY = 2;
    public static final int Entrance_Type_MONIX = 1;

    public static final String APP_ID_OMIPAY = "YOUR_APP_ID";
    public static final String APP_ID_MONIX = "YOUR_APP_ID";


}
