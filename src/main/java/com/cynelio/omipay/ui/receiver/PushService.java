/*
 * Extends JCommonService without adding any fields, methods or overrides.
 */
package com.cynelio.omipay.ui.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
