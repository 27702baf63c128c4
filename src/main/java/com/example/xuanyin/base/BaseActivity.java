package com.example.xuanyin.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, then runs the subclass hooks in this order: getActivity,
 * initView, initTitle, initData, loadData, initListener, setListeners.
 */
public abstract class BaseActivity extends AppCompatActivity {

    // The activity created last.
    public static Activity runningActivity;

    public abstract int getLayoutId();

    public abstract Activity getActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        runningActivity = getActivity();
        initView(savedInstanceState);
        initView();
        initTitle();
        initData();
        initData(savedInstanceState);
        loadData();
        initListener();
        setListeners();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initTitle() {
    }

    public void initData() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    public void initListener() {
    }

    public void setListeners() {
    }
}
