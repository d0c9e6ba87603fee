/*
 * Lists the records whose favourite flag is "1" and opens the detail screen for a tapped row.
 * onCreateView inflates the layout and then calls initTable, which reads the favourites once
 * through SQLiteManager.getAllDynastyFavList, builds an inline adapter over that list and installs
 * a click listener. The adapter and the listener share the infoList field, so the rows and the
 * click targets always come from the same snapshot. The list is read only when the view is
 * created, so favourites changed while the view exists are not reflected until it is built again.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.ContentDetailActivity;
import com.base.bean.DynastyDetailBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class FavFragment extends Fragment {

    private View view;
    private ListView listView = null;
    /**
     * Never null once initTable has run: a null query result is replaced by an empty list, so the
     * adapter and listener can call size() without a check.
     */
    private List<DynastyDetailBean> infoList = null;

    private BaseAdapter adapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fav, container, false);
        initTable();
        return view;
    }

    private void initTable()
    {
        listView = view.findViewById(R.id.listview2);
        infoList = SQLiteManager.getAllDynastyFavList();
        if (infoList == null) {
            infoList = new ArrayList<DynastyDetailBean>();
        }
        // An empty result only shows the toast; the adapter is still installed and simply shows no
        // rows.
        if (infoList.size() == 0) {
            UITools.showToast("没有收藏的数据哦");
        }

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return infoList.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself rather than the bean, so code reading rows must
                // index infoList directly.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                LayoutInflater inflater = getActivity().getLayoutInflater();
                // Inflates a row only when the ListView has no recycled one; a recycled row keeps
                // its old text until it is overwritten below.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_fav_item,null);
                }
                else {
                    Log.i("info","有缓存，不需要重新生成"+position);
                }

                TextView mainTitle = convertView.findViewById(R.id.favmaintitle);
                TextView subTitle = convertView.findViewById(R.id.favsubtitle);
                if (position < infoList.size()) {

                    DynastyDetailBean itemBean = infoList.get(position);
                    if (mainTitle != null && itemBean != null) {
                        mainTitle.setText(itemBean.getStrName());
                    }
                    if (subTitle != null && itemBean != null) {
                        // Long descriptions show their first 25 characters; anything of 25
                        // characters or fewer shows a fixed prompt instead, e.g. a 40-character
                        // description gives its first 25, a 10-character one gives the prompt.
                        subTitle.setText(itemBean.getStrDesc().length() > 25 ? itemBean.getStrDesc().substring(0,25) : "点击查看详情");
                    }
                }


                return convertView;
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                System.out.println("parent="+parent.getClass());
                System.out.println("view="+view.getClass());
                // getItemId returns the position, so id equals position here and this check keeps
                // infoList.get from going out of range.
                if (infoList == null || id >= infoList.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ContentDetailActivity.class);
                DynastyDetailBean itemBean = infoList.get(position);
                if (itemBean != null) {
                    // Passes the record's n_id string, not the list position, so the detail screen
                    // can look the record up independently of this list.
                    intent.putExtra("strDetailID",itemBean.getnId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

}
