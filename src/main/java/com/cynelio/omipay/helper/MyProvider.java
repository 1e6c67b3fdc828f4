/*
 * Adds nothing to the AndroidX FileProvider; all its behaviour comes from that superclass.
 */
package com.cynelio.omipay.helper;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {

}
