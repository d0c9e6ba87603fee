// Stand-in for the push settings of Tencent's push SDK, which no registry here serves. With no
// push server to register with, there is never a token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug = false;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static String getToken(Context context) {
        return null;
    }
}
