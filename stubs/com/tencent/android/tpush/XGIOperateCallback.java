// Stand-in for the callback interface of Tencent's push SDK, which no registry here serves.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
