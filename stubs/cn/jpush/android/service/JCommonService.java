// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK binds its connection to; here it offers no binding. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
