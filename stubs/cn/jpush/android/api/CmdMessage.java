// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.api;

/** The result of a command the push service ran (none run here). */
public class CmdMessage {
}
