package com.cynelio.omipay.helper;

/**
 * Placeholder for the main screen's fragment switching helper: MainActivity keeps a field of this
 * type but switches its tabs itself, so the helper carries no behaviour.
 */
public class FragmentManagerHelper {
}
