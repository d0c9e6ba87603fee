/*
 * Shows one dynasty, whose ID arrives in the "cdid" extra: its name goes in the title and its
 * description goes in a text view. Below them is a list of the dynasty's detail entries from
 * SQLiteManager. The last entry returned is dropped before display. Tapping a row opens
 * ContentDetailActivity with that entry's ID in "strDetailID". recvMsg loads both the dynasty and
 * the list, and every later step in onCreate reads what it stored.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.DynastyBean;
import com.base.bean.DynastyDetailBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class MainDetailActivity extends AppCompatActivity {//继承AppCompatActivity

  private ListView listView = null;
  private List<String> infoList = null;
  private BaseAdapter adapter = null;
  private DynastyBean pCurDynastyBean = null;
  /**
   * Starts empty so the adapter can count rows even when no ID was passed.
   */
  private List<DynastyDetailBean> pCurDynastyList = new ArrayList<DynastyDetailBean>();

    @Override
    public boolean navigateUpTo(Intent upIntent) {
        return super.navigateUpTo(upIntent);
    }




    @Override
  protected void onCreate(Bundle savedInstanceState) {//当activity被启动后首先会调用oncreate
        super.onCreate(savedInstanceState);//调用父类
        setContentView(R.layout.activity_main_detail);//加载布局
        // Must come first; setTitle, setDesc and initTable all read the beans it loads.
        recvMsg();
        setTitle();
        setDesc();
        initTable();
    }

    private void recvMsg()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            String strDynastyID = intent.getStringExtra("cdid");
            if(strDynastyID != null)
            {
                pCurDynastyBean = SQLiteManager.getDynastyBeanWithID(strDynastyID);
                pCurDynastyList = SQLiteManager.getAllDynastyList(strDynastyID);
                // Drops the final entry; for example, 5 returned entries show as 4. The size check
                // keeps remove(-1) from being called on an empty list.
                if(pCurDynastyList.size() >= 1)
                {
                    pCurDynastyList.remove(pCurDynastyList.size() - 1);
                }
            }
        }
    }

    private void setDesc()
    {
        TextView pDesc = findViewById(R.id.desc);
        if(pDesc != null && pCurDynastyBean != null)
        {
            String strDesc = pCurDynastyBean.getStrDesc();

            pDesc.setText(strDesc);
        }
    }

    private void setTitle()
    {
        if(pCurDynastyBean != null)
        {
            String strDataTitle = pCurDynastyBean.getStrName();
            UITools.setTitle(strDataTitle,getSupportActionBar());
        }
        else
        {
            UITools.setTitle("", getSupportActionBar());
        }


    }
  private void initTable() {

      listView = findViewById(R.id.listView1);//找到控件listView1
      // Guards the adapter against a null list by substituting an empty one.
      if(pCurDynastyList == null)
      {
          pCurDynastyList = new ArrayList<DynastyDetailBean>();//创建一个list集合
      }
      //声明匿名BaseAdapter类继承BaseAdapter
        adapter = new BaseAdapter() {
          @Override
          public int getCount() {
              return pCurDynastyList.size();//返回条目总数
          }
          @Override
          public Object getItem(int position) {
              // Returns the position rather than the bean; rows look the bean up directly by
              // position.
              return position;
          }
          @Override
          public long getItemId(int position) {
              // Because the ID equals the position, onItemClick can bounds-check id against the
              // list size.
              return position;
          }
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
              LayoutInflater _inflater = getLayoutInflater();//可以把xml布局转为view

              // Reuses a recycled row when the ListView offers one and inflates a new row only
              // otherwise.
              if(convertView==null){//先判断是否有缓存
                 convertView = _inflater.inflate(
                          R.layout.layout_main_item, null);

              }else {
                  Log.i("info", "有缓存，不需要重新生成" + position);
              }


              TextView _content = convertView.findViewById(R.id.mainItemName);

              DynastyDetailBean pDetail = pCurDynastyList.get(position);
              if(pDetail != null)
              {
                  _content.setText(pDetail.getStrName());
              }
              return convertView;
          }
      };
      listView.setAdapter(adapter);//为listView设置adapter条目
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              System.out.println("parent="+parent.getClass());
              System.out.println("view="+view.getClass());

            // Ignores clicks whose position is past the end of the list.
            if(pCurDynastyList == null || id >= pCurDynastyList.size())
            {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(MainDetailActivity.this, ContentDetailActivity.class);

              DynastyDetailBean pBean = pCurDynastyList.get(position);
              if(pBean != null)
              {
                  // ContentDetailActivity reads this value with getStringExtra under the same key.
                  intent.putExtra("strDetailID", pBean.getnId());

                  startActivity(intent);
              }
          }
      });
  }

    /**
     * The up button closes this screen; every item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
            }return super.onOptionsItemSelected(item);
        }





}
