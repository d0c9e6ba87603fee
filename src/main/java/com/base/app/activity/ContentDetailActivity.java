/*
 * Shows one detail record whose ID arrives in the "strDetailID" extra. The record comes from
 * SQLiteManager and fills the action-bar title, the heading and the description text. Its picture
 * is downloaded on a worker thread and posted back to the UI thread through a Handler. The
 * favorite button in the top-right menu flips the record's flag, swaps the icon and saves the
 * record. Every setter reads pCurDetail, so recvMsg must run first in onCreate.
 */
package com.base.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.DynastyDetailBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContentDetailActivity extends AppCompatActivity {

    private ImageView mImageAD = null;
    private String imageUrl = null;
    /**
     * Created in onCreate on the main thread, so runnables posted to it touch views safely.
     */
    private Handler handler = null;
    /**
     * Written by the download thread, then read by the runnable posted to the UI thread.
     */
    private Bitmap mBitmap = null;
    private DynastyDetailBean pCurDetail;
    private Menu pRightMenu = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        // Must exist before setImage starts the thread that posts to it.
        handler = new Handler();
        // If the extra is absent, pCurDetail stays null: the title becomes empty and the other
        // views keep their layout defaults.
        recvMsg();
        setTitle();
        setImage();
        setSubTitle();
        setDesc();
    }
//创建右上角的按钮
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // Kept so changeFavIcon can find the favorite item later; the icon is set immediately from
        // the stored flag.
        pRightMenu = menu;
        changeFavIcon();
        return true;
    }
    // 点击右上角后，回调方法
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nID = item.getItemId();
        switch (nID)
        {
            case android.R.id.home:
            {
                finish();
                break;
            }
            case R.id.fav_content:
            {
                if(pCurDetail != null)
                {
                    // Flips the flag, refreshes the icon, then persists with save(); with no
                    // record loaded, the tap does nothing.
                    pCurDetail.setCurFav(!pCurDetail.getCurFav());
                    changeFavIcon();
                    pCurDetail.save();
                }
                break;
            }
        }
        // Every item is reported as handled, including ones not matched above.
        return true;
    }

    private void recvMsg()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            String strDetailID = intent.getStringExtra("strDetailID");
            if(strDetailID != null)
            {
                pCurDetail = SQLiteManager.getDynastyDetail(strDetailID);
            }
        }
    }

    private void setTitle()
    {
        if(pCurDetail != null)
        {
            String strDataTitle = pCurDetail.getStrName();
            UITools.setTitle(strDataTitle,getSupportActionBar());
        }
        else
        {
            UITools.setTitle("", getSupportActionBar());
        }
    }

    private void setImage()
    {
        // The view is looked up before the null check but is only filled when a record exists.
        mImageAD = findViewById(R.id.contentImg);

        if(pCurDetail == null)
        {
            return;
        }
        imageUrl = pCurDetail.getStrPic();

        // Keeps network I/O off the main thread; a post happens only when decoding succeeds, so a
        // failed download leaves the image view unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBitmap = getURLimage(imageUrl);

                if(mBitmap != null)
                {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mImageAD.setImageBitmap(mBitmap);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns null on any exception (malformed URL, connect timeout after 6000 ms, I/O error). It
     * also returns null when the stream does not decode as an image.
     */
    public Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection)myurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时时间为6000毫秒
            conn.setDoInput(true);
            conn.setUseCaches(false);//不使用缓存
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    private void setSubTitle()
    {
        TextView pView = findViewById(R.id.contentTitle);
        if (pView != null)
        {
            if(pCurDetail != null)
            {
                pView.setText(pCurDetail.getStrName());
            }
        }
    }

    private void setDesc()
    {
        TextView pView = findViewById(R.id.contentTxt);
        if(pView != null)
        {
            if(pCurDetail != null)
            {
                pView.setText(pCurDetail.getStrDesc());
            }
        }
    }

    /**
     * Uses pRightMenu stored by onCreateOptionsMenu. Both callers run only after the menu exists:
     * the menu callback itself and item selection.
     */
    private void changeFavIcon()
    {
        if(pCurDetail != null)
        {
            MenuItem pRightItem = pRightMenu.findItem(R.id.fav_content);
            if(pRightItem != null)
            {
                if (pCurDetail.getCurFav())
                {
                    pRightItem.setIcon(R.drawable.fav_btn_select);
                }
                else
                {
                    pRightItem.setIcon(R.drawable.fav_btn_unselect);
                }
            }
        }
    }
}
