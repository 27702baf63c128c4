/*
 * Static screen that sets its header title and closes when the back image is tapped. initView and
 * initListener use finishHead and headTitle, so these must already have been bound by
 * AsRegardsActivity_ViewBinding when the base class calls those methods.
 */
package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;

public class AsRegardsActivity extends BaseActivity {

    public ImageView finishHead;
    public TextView headTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_as_regards;
    }

    @Override
    public void initView() {
        headTitle.setText("关于我们");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initListener() {
        finishHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity; no result is set for the caller.
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
