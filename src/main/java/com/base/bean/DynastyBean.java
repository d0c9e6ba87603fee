/*
 * Sugar ORM record for a top-level entry with an id, a name, a description and a list of category
 * numbers. The JSON constructor fills the fields from the keys "id", "name", "desc" and
 * "category", and the no-argument constructor leaves every field null. SQLiteManager builds these
 * from an asset file, saves them, and looks them up by the unique n_id column.
 */
package com.base.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynastyBean extends SugarRecord {

    /**
     * Stored as column n_id and unique; SQLiteManager.getDynastyBeanWithID queries by it.
     */
    @Column(name="n_id", unique = true)
    private String nId;
    private String strName;
    private String strDesc;
    /**
     * Filled only by the JSON constructor; no getter exposes it.
     */
    private List<String> listCategoryDetail;

    public void setnId(String nId) {
        this.nId = nId;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrDesc(String strDesc) {
        this.strDesc = strDesc;
    }

    public String getnId() {
        return nId;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrDesc() {
        return strDesc;
    }

    @Override
    public String toString() {
        return "DynastyBean{" +
                "nId=" + nId +
                ", strName='" + strName + '\'' +
                ", strDesc='" + strDesc + '\'' +
                '}';
    }

    public DynastyBean() {
    }

    public DynastyBean(JSONObject jsonObject) {
        // A null object leaves every field null, including the category list.
        if (jsonObject == null) {
            return;
        }
        // optString yields "" for a missing key, so parsed records never hold null here.
        nId = jsonObject.optString("id");
        strName = jsonObject.optString("name");
        strDesc = jsonObject.optString("desc");
        if (listCategoryDetail == null) {
            listCategoryDetail = new ArrayList<>();
        }
        try {
            JSONArray array = jsonObject.optJSONArray("category");
            if (array != null) {
                for (int i = 0;i < array.length(); i++) {
                    // Each element must be a JSON integer: [1, 2] becomes "1", "2". A non-integer
                    // element throws, the catch below ends the loop, and the elements already
                    // added stay.
                    int nCategory = (Integer) array.get(i);
                    listCategoryDetail.add(String.format("%d",nCategory));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
