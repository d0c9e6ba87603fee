/*
 * Hosts three tab fragments (main, favorites, mine) in the mainview container and switches between
 * them from a bottom navigation bar. The fragments are created once and reused on every switch.
 * mFramentIndex records the visible tab and drives the action-bar title. The activity's own
 * options menu stays empty.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.base.app.R;
import com.base.app.fragment.FavFragment;
import com.base.app.fragment.MainFragment;
import com.base.app.fragment.MyFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled by initFragment; positions 0, 1 and 2 must match the indexes used in the navigation
     * listener and in setTitle.
     */
    private Fragment[] mFragmennts = new Fragment[0];
    private int mFramentIndex = 0;

    /**
     * Maps each navigation item to a fragment index and invalidates the options menu. Returning
     * true lets the bar mark the item selected; an unknown item returns false and leaves the
     * selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.navigation_main:
                    {
                        switchFragment(0);
                        MainActivity.this.supportInvalidateOptionsMenu();
                        return true;
                    }

                    case R.id.navigation_fav:
                    {
                        switchFragment(1);
                        MainActivity.this.supportInvalidateOptionsMenu();
                        return true;
                    }

                    case R.id.navigation_my:
                    {
                        switchFragment(2);
                        MainActivity.this.supportInvalidateOptionsMenu();
                        return true;
                    }
                }

                return false;
            }
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initFragment();
        // Runs after initFragment because it reads the index that initFragment resets to 0.
        setTitle();
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
    /**
     * Index 1, for example, builds <font color="#ffffff">收藏</font>, which Html.fromHtml renders as
     * a white title. Any index outside 0 to 2 gives an empty title.
     */
    void setTitle()
    {
        ActionBar pActionBar = getSupportActionBar();
        String strTitle = "";

        switch (mFramentIndex)
        {
            case 0:
            {
                strTitle = "皇朝风云";
                break;
            }
            case 1:
            {
                strTitle = "收藏";
                break;
            }
            case 2:
            {
                strTitle = "我的";
                break;
            }
        }
        String htmlTitle = "<font color=\"" + "#" + "ffffff" + "\">" + strTitle + "</font>";
        pActionBar.setTitle(Html.fromHtml(htmlTitle));
    }

    @Override
    protected void onResume() {
        super.onResume();

        switch (mFramentIndex)
        {
            case 0:
            {

                break;
            }
            case 1:
            {

                break;
            }
            case 2:
            {

                break;
            }
        }
    }

    /**
     * Returning true lets the menu display, but nothing is inflated, so it has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Selecting the current tab returns early, so the fragment is not replaced again. Otherwise
     * the stored instance is swapped in and the title updated.
     */
    private void switchFragment(int nIndex)
    {
        if(nIndex == mFramentIndex)
        {
            return;
        }
        mFramentIndex = nIndex;
        FragmentTransaction pTran = getSupportFragmentManager().beginTransaction();
        pTran.replace(R.id.mainview,mFragmennts[mFramentIndex]);
        pTran.commit();
        setTitle();
    }

    private void initFragment() {
        MainFragment pFragmentMain = new MainFragment();
        FavFragment pFragmentFav = new FavFragment();
        MyFragment pFragmentMY = new MyFragment();

        mFragmennts = new Fragment[]{pFragmentMain,
                pFragmentFav, pFragmentMY};
        mFramentIndex = 0;
        // Shows the main fragment with the index at 0, so the first tap on the main tab is ignored
        // by switchFragment.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.mainview, pFragmentMain).show(pFragmentMain).commit();

        BottomNavigationView pNavi = findViewById(R.id.navigation);
        pNavi.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }
}
