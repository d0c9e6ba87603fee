/*
 * Shows a menu of eleven buttons and opens MainDetailActivity with a number chosen by which button
 * was tapped. initView finds every button in the inflated layout and attaches one shared listener.
 * The listener maps the view id to a number from 0 to 10 and sends it as the string extra "cdid".
 * That range matches the eleven category files, indexed 0 to 10, that SQLiteManager.initJsonData
 * loads and tags as strcid.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.base.app.R;
import com.base.app.activity.MainDetailActivity;
import com.base.tools.SQLiteManager;

public class MainFragment extends Fragment {

    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index, container, false);
        initView();
        return view;
    }

    /**
     * Only defers to the base class; no extra work happens here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Only defers to the base class, so nothing is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView()
    {
        Button btn_xia = view.findViewById(R.id.btn_xia);
        Button btn_shang = view.findViewById(R.id.btn_shang);
        Button btn_zhou = view.findViewById(R.id.btn_zhou);
        Button btn_qin = view.findViewById(R.id.btn_qin);
        Button btn_han = view.findViewById(R.id.btn_han);
        Button btn_sui = view.findViewById(R.id.btn_sui);
        Button btn_tang = view.findViewById(R.id.btn_tang);
        Button btn_sun = view.findViewById(R.id.btn_sun);
        Button btn_yuan = view.findViewById(R.id.btn_yuan);
        Button btn_ming = view.findViewById(R.id.btn_ming);
        Button btn_qing = view.findViewById(R.id.btn_qing);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0, which is also what any unmatched view id sends.
                int nid = 0;
                switch (v.getId())
                {
                    case R.id.btn_han:
                        nid = 4;
                        break;
                    case R.id.btn_ming:
                        nid = 9;
                        break;
                    case R.id.btn_qin:
                        nid = 3;
                        break;
                    case R.id.btn_qing:
                        nid = 10;
                        break;
                    case R.id.btn_shang:
                        nid = 1;
                        break;
                    case R.id.btn_sui:
                        nid = 5;
                        break;
                    case R.id.btn_sun:
                        nid = 7;
                        break;
                    case R.id.btn_tang:
                        nid = 6;
                        break;
                    case R.id.btn_yuan:
                        nid = 8;
                        break;
                    case R.id.btn_zhou:
                        nid = 2;
                        break;
                    // btn_xia has no case of its own and lands here, so it sends 0.
                    default:
                        nid = 0;
                        break;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainDetailActivity.class);
                SQLiteManager.getAllDynasty();
                // The number travels as a decimal string, not an int: tapping btn_han sends "4",
                // and btn_xia sends "0".
                intent.putExtra("cdid", String.format("%d",nid));
                getActivity().startActivity(intent);
            }
        };

        // Every button shares the one listener, which tells them apart by view id.
        btn_xia.setOnClickListener(onClickListener);
        btn_shang.setOnClickListener(onClickListener);
        btn_zhou.setOnClickListener(onClickListener);
        btn_qin.setOnClickListener(onClickListener);
        btn_han.setOnClickListener(onClickListener);
        btn_sui.setOnClickListener(onClickListener);
        btn_tang.setOnClickListener(onClickListener);
        btn_sun.setOnClickListener(onClickListener);
        btn_yuan.setOnClickListener(onClickListener);
        btn_ming.setOnClickListener(onClickListener);
        btn_qing.setOnClickListener(onClickListener);
    }
}
