/*
 * Static helpers that read and seed Sugar ORM tables for DynastyBean and DynastyDetailBean.
 * initJsonData parses the asset dynasty.json into DynastyBean rows, then detail_category0 to
 * detail_category10 into DynastyDetailBean rows, each tagged with its file index as strcid. The
 * query methods filter by strcid, by favourite flag "1", or by n_id. The n_id lookups return the
 * first match or null.
 */
package com.base.tools;

import android.content.Context;
import android.util.Log;

import com.base.bean.DynastyBean;
import com.base.bean.DynastyDetailBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLiteManager {

    public static List<DynastyBean> getAllDynasty() {
        return DynastyBean.listAll(DynastyBean.class);
    }

    public static List<DynastyDetailBean> getAllDynastyList(String strcid) {
        // strcid is both the field and the column name, so it needs no snake-case conversion.
        return DynastyDetailBean.find(DynastyDetailBean.class, "strcid=?", strcid);
    }

    public static List<DynastyDetailBean> getAllDynastyFavList() {
        return DynastyDetailBean.find(DynastyDetailBean.class, "b_fav=?", "1");
    }

    /**
     * Returns null when nothing matches; since n_id is unique, there is at most one match to
     * return.
     */
    public static DynastyBean getDynastyBeanWithID(String nID) {
        List<DynastyBean> listBean = DynastyBean.find(DynastyBean.class,"n_id=?",nID);
        if (listBean != null && listBean.size() > 0) {
            return listBean.get(0);
        }
        return null;
    }

    public static DynastyDetailBean getDynastyDetail(String nID) {
        List<DynastyDetailBean> listBean = DynastyDetailBean.find(DynastyDetailBean.class,"n_id=?",nID);
        if (listBean != null && listBean.size() > 0) {
            return listBean.get(0);
        }
        return null;
    }

    public static void initJsonData(Context context) {
        // The labelled block lets an empty dynasty array leave early without also skipping the
        // category loop that follows.
        dynasty: {
            String json = UITools.getAssetsTxt(context, "dynasty");
            try {
                JSONArray jsonArray = new JSONArray(json);
                // An empty array saves no dynasty, and loading moves on to the categories. A
                // missing asset yields "", which throws a JSONException, so loading moves on too.
                if (jsonArray.length() == 0) {
                    break dynasty;
                }

                Log.e(" SqliteMangaer..>>", "save db");
                for (int i = 0;i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DynastyBean dynastyBean = new DynastyBean(jsonObject);
                        Log.e(" SqliteMangaer..", " i = " + i);
                        dynastyBean.save();
                    }
                }

            } catch (JSONException e) {
                // A failure partway through the array leaves the records saved before it in place.
                e.printStackTrace();
            }
        }

        // Eleven files, i = 0 to 10: for i = 3 it reads detail_category3.json and every record
        // saved from it gets strcid "3".
        for (int i = 0;i < 11; i++) {
            String categoryjson = UITools.getAssetsTxt(context, String.format("detail_category%d",i));
            try {
                JSONArray jsonArray = new JSONArray(categoryjson);
                // An empty or unparseable category file only skips itself.
                if (jsonArray.length() == 0) {
                    continue;
                }
                for (int j = 0;j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (jsonObject != null) {
                        DynastyDetailBean dynastyDetailBean = new DynastyDetailBean(jsonObject);
                        dynastyDetailBean.setStrcid(String.format("%d",i));
                        dynastyDetailBean.save();
                    }
                }
            } catch (JSONException e) {
                // As with the dynasty block, records saved before a bad element in this file are
                // kept.
                e.printStackTrace();
            }

        }
    }
}
