// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.api;

/** The result of a tag, alias or mobile-number operation (none reach the push service here). */
public class JPushMessage {
}
