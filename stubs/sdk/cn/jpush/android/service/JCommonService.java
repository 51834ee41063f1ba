/*
 * Stand-in for JCore's cn.jpush.android.service.JCommonService, the service the app subclasses
 * (util/push/JiguangPush) so the SDK can run in its process. The stand-in has no work for it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
