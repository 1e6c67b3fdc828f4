/*
 * Declares a public class that has no fields or methods.
 */
package com.cynelio.omipay.twitterapi;

public class TwitterShareReceiver {
}
