/*
 * Shows overtime statistics for a month in three tabbed fragments, and lets the user step the
 * month with left and right arrows. The starting date comes from the "time" intent extra, read in
 * getActivity. loadData turns it into the month text in data, setListeners publishes it to
 * AppData, and the arrow handlers reload only the fragment whose tab is recorded in
 * AppData.selectedTab.
 */
package com.example.xuanyin.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;
import com.example.xuanyin.ui.adapter.SimpleFragmentPagerAdapter;
import com.example.xuanyin.ui.fragment.ElseFragment;
import com.example.xuanyin.ui.fragment.MonthlyFragment;
import com.example.xuanyin.ui.fragment.StatisticsFragment;

import app.common.base.util.AppUtils;
import app.presenter.AppData;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {
    /**
     * Read from the intent in getActivity. Every method that splits it fails while it is still
     * null.
     */
    public String selectedTime;
    public List<Fragment> fragments = new ArrayList<>();
    public StatisticsFragment statisticsFragment;
    public MonthlyFragment monthlyFragment;
    public ElseFragment elseFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        // If anything here throws, the error is printed and fragments may hold fewer than three
        // entries, which the adapter below then receives.
        try {
            statisticsFragment = new StatisticsFragment();
            monthlyFragment = new MonthlyFragment();
            elseFragment = new ElseFragment();
            // One Bundle is shared by all three fragments. "time" is data's current text, and
            // "time2" is the part of selectedTime before its first "-" with the first three
            // characters dropped.
            Bundle bundle = new Bundle();
            bundle.putString("time", data.getText().toString());
            bundle.putString("time2", selectedTime.split("-")[0].substring(3));
            monthlyFragment.setArguments(bundle);
            statisticsFragment.setArguments(bundle);
            elseFragment.setArguments(bundle);
            //加入集合
            fragments.add(statisticsFragment);
            fragments.add(monthlyFragment);
            fragments.add(elseFragment);
        }catch (Exception e){e.printStackTrace();}

        try {
            SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this, fragments);
            tabVp.setAdapter(adapter);
            tabTlIndicator.setupWithViewPager(tabVp);
            tabTlIndicator.setTabMode(TabLayout.MODE_FIXED);
            tabTlIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SuppressLint("ResourceAsColor")
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                        textView.setTextColor(getCurrentActivity().getResources().getColor(R.color.main_blue));
                        String monthlyStatistics = StatisticsActivity.this.getResources().getString(R.string.monthlyStatistics);
                        String monthlyWages = StatisticsActivity.this.getResources().getString(R.string.monthlyWages);
                        String otherHours = StatisticsActivity.this.getResources().getString(R.string.otherHours);
                        String getstring = textView.getText().toString();
                        // A tab is identified by comparing its title text with the string
                        // resources. A title that matches none of them leaves selectedTab
                        // unchanged.
                        if (getstring.equals(monthlyStatistics)) {
                            AppData.selectedTab = 1;
                        } else if (getstring.equals(monthlyWages)) {
                            AppData.selectedTab = 2;
                        } else if (getstring.equals(otherHours)) {
                            AppData.selectedTab = 3;
                        }
                    }catch (Exception e){e.printStackTrace();}
                }

                @Override
                @SuppressLint("ResourceAsColor")
                public void onTabUnselected(TabLayout.Tab tab) {
                    try{
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                        textView.setTextColor(getRunningActivity().getResources().getColor(R.color.main_background));
                    }catch (Exception e){e.printStackTrace();}
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // Custom tab views are set after setupWithViewPager has built the tabs from the
            // adapter. The selection callbacks read tab_title from these views, so the views must
            // exist before any selection.
            for (int i = 0; i < tabTlIndicator.getTabCount(); i++) {
                TabLayout.Tab tab = tabTlIndicator.getTabAt(i);//获得每一个tab
                tab.setCustomView(adapter.getTabView(i));//给每个tab填充对应的子View
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void initData() {

    }

    @Override
    public Activity getActivity() {
        // This getter also sets state: selectedTime is assigned only here.
        selectedTime = getIntent().getStringExtra("time");
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both static getters return the same runningActivity, so tab colors come from that activity's
     * resources.
     */
    public static Activity getRunningActivity() {
        return runningActivity;
    }

    public static Activity getCurrentActivity() {
        return runningActivity;
    }

    @Override
    public void loadData() {
        String[] date = selectedTime.split("-");
        // The two month characters are kept only when the first is not '0'. "11" stays 11, "10"
        // stays 10 because indexOf finds '0' at position 1, and "05" becomes 5.
        if (date[0].substring(0,2).indexOf("0") !=0){//月份为两位数
            data.setText(AppUtils.getDateField(1) + getResources().getString(R.string.Year) + date[0].substring(0, 2) + getResources().getString(R.string.Month));
        }else {//去掉月份前导零
            data.setText(AppUtils.getDateField(1) + getResources().getString(R.string.Year) + date[0].substring(1, 2) + getResources().getString(R.string.Month));
        }
        // initialMonth keeps the month first shown, while currentMonth changes with each arrow
        // tap.
        AppData.initialMonth = data.getText().toString();
    }

    @Override
    public void setListeners() {
        // Reads the text that loadData wrote, so loadData must run before this method.
        AppData.currentMonth = data.getText().toString();
        AppData.currentDay = selectedTime.split("-")[0].substring(3);
        theLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shiftMonth gets 0 from the left arrow and 1 from the right. The returned text
                // becomes the month used by AppData and by the reload below.
                data.setText(AppUtils.shiftMonth(data.getText().toString(),0));
                AppData.currentMonth = data.getText().toString();
                // The day part always comes from the original selectedTime; the arrows change only
                // the month text.
                AppData.currentDay = selectedTime.split("-")[0].substring(3);
                // Only the fragment of the recorded tab reloads, and other fragments keep their
                // earlier month. If selectedTab holds anything other than 1, 2 or 3, nothing
                // reloads.
                switch (AppData.selectedTab){
                    case 1:
                        statisticsFragment.loadOvertime(data.getText().toString(),selectedTime.split("-")[0].substring(3),true);
                        break;
                    case 2:
                        monthlyFragment.loadMonth(data.getText().toString(),true);
                        break;
                    case 3:
                        elseFragment.loadRecords(data.getText().toString(),selectedTime.split("-")[0].substring(3),true);
                        break;
                }
            }
        });

        theRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the left arrow, with 1 passed to shiftMonth.
                data.setText(AppUtils.shiftMonth(data.getText().toString(),1));
                AppData.currentMonth = data.getText().toString();
                AppData.currentDay = selectedTime.split("-")[0].substring(3);
                switch (AppData.selectedTab){
                    case 1:
                        statisticsFragment.loadOvertime(data.getText().toString(),selectedTime.split("-")[0].substring(3),true);
                        break;
                    case 2:
                        monthlyFragment.loadMonth(data.getText().toString(),true);
                        break;
                    case 3:
                        elseFragment.loadRecords(data.getText().toString(),selectedTime.split("-")[0].substring(3),true);
                        break;
                }
            }
        });
    }

    public ImageView theLeft;

    public ImageView theRight;

    public TabLayout tabTlIndicator;

    public ViewPager tabVp;

    public TextView data;
}
