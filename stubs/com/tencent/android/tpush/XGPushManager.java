// Stand-in for the registration call of Tencent's push SDK, which no registry here serves. It
// would register the device with Tencent's push server; that server can't be had, so
// registration always fails through the callback.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "registerPush: no push server");
        }
        callback.onFail(null, -1, "no push server");
    }
}
