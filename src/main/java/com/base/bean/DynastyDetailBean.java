/*
 * Sugar ORM record for one item inside a category, holding a name, picture, description, favourite
 * flag and category id. The JSON constructor fills the text fields from "id", "name", "pic" and
 * "desc" and marks the item unfavourited. SQLiteManager.initJsonData then sets strcid from the
 * source file index before saving it. The favourite flag is kept as the string "1" or "0", and
 * getCurFav and setCurFav convert it to and from a boolean.
 */
package com.base.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import org.json.JSONObject;

public class DynastyDetailBean extends SugarRecord {
    /**
     * id
     */
    @Column(name="n_id", unique = true)
    private String nId;

    /**
     * name
     */
    private String strName;

    /**
     * pic
     */
    private String strPic;

    /**
     * desc
     */
    private String strDesc;

    /**
     * Holds "1" or "0"; SQLiteManager.getAllDynastyFavList queries it as column b_fav with the
     * value "1".
     */
    private String bFav;
    /**
     * Category index "0" to "10", taken from the detail_category file a record came from.
     */
    private String strcid;

    public DynastyDetailBean() {
    }

    public DynastyDetailBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        nId = jsonObject.optString("id");
        strName = jsonObject.optString("name");
        strPic = jsonObject.optString("pic");
        strDesc = jsonObject.optString("desc");
        // Records parsed from JSON always start unfavourited.
        bFav = "0";

    }

    @Override
    public String toString() {
        return "DynastyDetailBean{" +
                "nId=" + nId +
                ", strName='" + strName + '\'' +
                ", strPic='" + strPic + '\'' +
                ", strDesc='" + strDesc + '\'' +
                ", bFav=" + bFav +
                '}';
    }

    public void setnId(String nId) {
        this.nId = nId;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrPic(String strPic) {
        this.strPic = strPic;
    }

    public void setStrDesc(String strDesc) {
        this.strDesc = strDesc;
    }

    public void setbFav(String bFav) {
        this.bFav = bFav;
    }

    public void setStrcid(String strcid) {
        this.strcid = strcid;
    }

    public String getnId() {
        return nId;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrPic() {
        return strPic;
    }

    public String getStrDesc() {
        return strDesc;
    }

    /**
     * Returns the raw "1" or "0" string, not a boolean.
     */
    public String isbFav() {
        return bFav;
    }

    public boolean getCurFav() {
        // Only exactly "1" counts as favourited; "0" or any other string gives false.
        if (bFav.equals("1")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Changes only the field; the row in the database changes only when save() is called.
     */
    public void setCurFav(boolean bFav) {
        if (bFav) {
            this.bFav = "1";
        }
        else {
            this.bFav = "0";
        }
    }

    public String getStrcid() {
        return strcid;
    }
}
