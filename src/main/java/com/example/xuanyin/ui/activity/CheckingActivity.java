/*
 * Screen for choosing a check-in time from a wheel filled with AppData.timeOptions. Scrolling
 * copies the chosen item into checkingIn; confirming splits that text on a resource string, saves
 * the first piece as the "checking" pref that CalendarActivity reads, and closes. Back and cancel
 * close without saving. Taps reach onViewClicked through CheckingActivity_ViewBinding.
 */
package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;
import com.example.xuanyin.ui.view.WheelView;

import app.common.base.util.AppUtils;
import app.presenter.AppData;

import java.util.Arrays;

public class CheckingActivity extends BaseActivity {

    public ImageView finishHead;
    public TextView headTitle;
    public TextView checkingIn;
    public TextView cancel;
    public TextView determine;
    public WheelView checkingWheelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checking;
    }

    @Override
    public void initView() {
        headTitle.setText(getResources().getString(R.string.attendance_cycle));
        checkingWheelView.setOffset(1);
        checkingWheelView.setItems(Arrays.asList(AppData.timeOptions));
        checkingWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // checkingIn changes only on a selection, so confirming before any scroll saves
                // its initial text.
                checkingIn.setText(item);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_head:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.determine:
                // If the separator is absent, split returns the whole text as times[0], so the
                // full label is saved.
                String[] times = checkingIn.getText().toString().split(getResources().getString(R.string.day_of_month));
                String time = times[0];
                AppUtils.putValue(this, "checking", times[0]);
                finish();
                break;
        }
    }
}
