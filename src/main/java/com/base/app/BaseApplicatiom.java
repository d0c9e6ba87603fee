/*
 * Starts the app's process-wide services. On process start it initializes Sugar ORM, registers the
 * device with Tencent XG push, and seeds the SQLite data through SQLiteManager. The seeding
 * happens only once, because a "sqlite" flag in the private "PetsApplication" preferences is
 * checked before it runs. Once onCreate has run, the instance is reachable through a static field,
 * which gives other code the preference helpers and an in-memory key/value map that lives only as
 * long as the process.
 */
package com.base.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.base.tools.SQLiteManager;
import com.orm.SugarContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;

public class BaseApplicatiom extends Application {

    /**
     * Assigned in onCreate, so it stays null until the Application has been created.
     */
    public  static BaseApplicatiom mPetsApplication;

        /**
         * Backing map for saveGloabData and the typed getters; nothing in it is persisted.
         */
        private HashMap<String,Object> mGloabData = new HashMap<>();
                @Override
        public void onCreate() {
            super.onCreate();
            SugarContext.init(this);
            mPetsApplication = this;
            initXinGe();

            Log.e(" SqliteManger","run Create");

            // getSharePreference returns null until initSqlite stores "save". Seeding therefore
            // runs on the first launch and again only if the app's preferences are cleared.
            if(TextUtils.isEmpty(getSharePreference("sqlite")))
            {
                Log.e(" SqliteManger","run initSqlite");
                initSqlite();
            }
        }

        @Override
        public void onTerminate() {
            super.onTerminate();
            SugarContext.terminate();
        }

     /**
      * Turns on XG debug logging and registers the device; both callbacks only log the token or
      * the error.
      */
     void initXinGe()
     {
         XGPushConfig.enableDebug(this, true);
         Log.w("PetsApplication","initXinGe");
         XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {                @Override
         public void onSuccess(Object data, int flag) {
             Log.w("PetsApplication","+++ register push sucess. token:" + data + "   flag  " + flag);
         }

             @Override
             public void onFail(Object data, int errCode, String msg) {
                 Log.w("PetsApplication" ,"+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:"
                         + msg);
             }
         });
         XGPushConfig.getToken(this);


     }
    /**
     * The flag is written only after initJsonData returns. If seeding throws, no flag is saved and
     * the next launch tries again.
     */
    private void initSqlite()
    {
        SQLiteManager.initJsonData(this);
        saveToSharePreference("sqlite","save");
    }

    /**
     * Ignores an empty key or null data; commit() writes synchronously before returning.
     */
    public void saveToSharePreference(String key, String data)
    {
        if(TextUtils.isEmpty(key) || data == null)
        {
            return;
        }

        SharedPreferences.Editor pEditor = getSharedPreferences("PetsApplication",MODE_PRIVATE).edit();
        pEditor.putString(key,data);
        pEditor.commit();
    }

    /**
     * Returns null both for an empty key and for a key that was never stored.
     */
    public String getSharePreference(String key)
    {
        if(TextUtils.isEmpty(key))
        {
            return null;
        }

        return getSharedPreferences("PetsApplication",MODE_PRIVATE).getString(key,null);

    }

    /**
     * Null data is ignored, so this cannot clear a key; saving an existing key overwrites its
     * value.
     */
    public void saveGloabData(String key , Object data)
    {
        if(TextUtils.isEmpty(key) || data == null)
        {
            return;
        }

        mGloabData.put(key , data);
    }

    /**
     * Returns 0 for an empty key, a missing key or a non-Integer value, so a stored 0 cannot be
     * told apart from absence.
     */
    public int getGloabIntData(String key)
    {
        int nValue = 0;
        if(TextUtils.isEmpty(key))
        {
            return nValue;
        }

        Object object = mGloabData.get(key);

        if(object instanceof Integer)
        {
            nValue = (Integer)object;
        }

        return  nValue;
    }

    /**
     * Returns "" for an empty key, a missing key or a non-String value.
     */
    public String getGloabStrngData(String key)
    {
        String strValue = "";
        if(TextUtils.isEmpty(key))
        {
            return strValue;
        }

        Object object = mGloabData.get(key);

        if(object instanceof String)
        {
            strValue = (String)object;
        }

        return  strValue;
    }

    /**
     * An empty key yields "", but a missing key yields null from HashMap.get, so callers must
     * handle both.
     */
    public Object getGloabData(String key)
    {
        Object object = "";
        if(TextUtils.isEmpty(key))
        {
            return object;
        }

        object = mGloabData.get(key);

        return  object;
    }
}
