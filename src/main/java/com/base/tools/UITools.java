/*
 * Static helpers shared by the screens: setting an action bar title, toggling focus, showing a
 * short toast, and reading a JSON asset into a string. getAssetsTxt opens "<name>.json" from the
 * assets and passes the stream to getString, which rebuilds the text line by line.
 */
package com.base.tools;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.base.app.BaseApplicatiom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class UITools {
    public static void setTitle(String title,ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // The title is put into HTML as it is, so markup characters inside it are read as markup;
        // the font tag makes the rest white.
        actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">"
                + title + "</font>"));
    }

    /**
     * Sets whether the view is focusable and, if so, requests focus for it.
     */
    public static void setFocus(View view, boolean focus) {
        view.setFocusable(focus);
        view.setFocusableInTouchMode(focus);
        if (focus) {
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    public static void showToast(String string) {
        // Uses the application context held in a static field, so it can be called without an
        // Activity, but only after that field is set.
        Toast.makeText(BaseApplicatiom.mPetsApplication.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the text from readLine, adding "\n" after every line, so line endings become "\n"
     * and the result always ends with one: "a\r\nb" becomes "a\nb\n".
     */
    private static String getString(InputStream inStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Appends ".json" to the name; a missing asset is logged and yields "", which the JSON parsing
     * in SQLiteManager then rejects.
     */
    public static String getAssetsTxt(Context context, String name){
        String res = "";
        try {
            InputStream input = context.getAssets().open(name + ".json");
            res = getString(input);
        } catch (IOException e){
            e.printStackTrace();
        }
        return res;
    }
}
