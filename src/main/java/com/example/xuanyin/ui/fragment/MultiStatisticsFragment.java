/*
 * A statistics page with a month label, left and right arrows, and three child pages in a tabbed
 * pager. onActivityCreated builds the label from the "time" argument, then setupTabs makes the
 * three children once and wires the tabs, then setupArrowListeners makes each arrow change the
 * label and reload the child whose tab is selected. The selected tab, the current label and the
 * day part are shared through static fields of AppData. The label must be set before setupTabs
 * runs, because the children get its text as their "time" argument.
 */
package com.example.xuanyin.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.adapter.SimpleFragmentPagerAdapter;

import app.presenter.AppData;
import app.common.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiStatisticsFragment extends Fragment {

    public ImageView theLeft;
    public ImageView theRight;
    public TabLayout tabTlIndicator;
    public ViewPager tabVp;
    public TextView data;
    /**
     * Raw "time" argument. In the part before its first "-", indices 0–1 hold the month digits,
     * and index 3 onward is passed on as "time2" and as the day argument of reloads.
     */
    public String selectedTime;
    /**
     * Child pages in tab order: statistics, monthly, else. The tab listener maps tabs to
     * AppData.selectedTab 1, 2 and 3 by their title text, not by this index.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * The children are also kept in fields so arrow clicks can call their load methods directly.
     */
    public StatisticsFragment statisticsFragment;
    public MonthlyFragment monthlyFragment;
    public ElseFragment elseFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied against a
        // container. ButterKnife.bind then fills the view fields through
        // MultiStatisticsFragment_ViewBinding.
        View inflate = inflater.inflate(R.layout.fragment_multi_statistics, null, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be set and must hold "time" as a String or null; a value of any
        // other type makes the cast throw.
        selectedTime = (String) getArguments().get("time");

        if (!TextUtils.isEmpty(selectedTime)) {
            String[] split = selectedTime.split("-");

            // Drops a leading zero from the month, since indexOf("0") is 0 only when the first
            // character is '0'. E.g. "03" becomes "3" via substring(1, 2), while "10" (indexOf
            // gives 1) and "11" (indexOf gives -1) stay whole. The label is getDateField(1) + year
            // text + month + month text.
            if (split[0].substring(0, 2).indexOf("0") != 0) {
                data.setText(AppUtils.getDateField(1) + getResources().getString(R.string.year) + split[0].substring(0, 2) + getResources().getString(R.string.month));
            } else {
                data.setText(AppUtils.getDateField(1) + getResources().getString(R.string.year) + split[0].substring(1, 2) + getResources().getString(R.string.month));
            }
            // AppData.initialMonth keeps the label as first shown, before any arrow click changes
            // it.
            AppData.initialMonth = data.getText().toString();
        }
        // The order matters: setupTabs reads the label built above, and the arrow handlers set up
        // next call the children that setupTabs creates.
        setupTabs();
        setupArrowListeners();
    }


    /**
     * 加载各个tab的设置
     */
    public void setupTabs() {

        // Every child fragment gets the same Bundle instance. If anything throws here, the list
        // stays partly filled and the pager is still built from it. They are made once: when the
        // main pager makes this page's view again, the new pager finds the ones made before.
        if (fragments.isEmpty()) try {
            statisticsFragment = new StatisticsFragment();
            monthlyFragment = new MonthlyFragment();
            elseFragment = new ElseFragment();

            Bundle bundle = new Bundle();
            bundle.putString("time", data.getText().toString());
            // substring(3) needs split[0] to be at least three characters long.
            bundle.putString("time2", selectedTime.split("-")[0].substring(3));

            monthlyFragment.setArguments(bundle);
            statisticsFragment.setArguments(bundle);
            elseFragment.setArguments(bundle);

            fragments.add(statisticsFragment);
            fragments.add(monthlyFragment);
            fragments.add(elseFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The adapter is rebuilt on every call over the same list. It uses the child fragment
            // manager, so the pages belong to this fragment.
            SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), this.getContext(), fragments);
            tabVp.setAdapter(pagerAdapter);
            //vp关联tl
            tabTlIndicator.setupWithViewPager(tabVp);
            // setupWithViewPager makes one tab per adapter page. Fixed mode spreads the tabs
            // across the full width.
            tabTlIndicator.setTabMode(TabLayout.MODE_FIXED);

            // Tabs are told apart by comparing their title text with three string resources:
            // statistics gives 1, stati gives 2, other gives 3. A title that matches none leaves
            // AppData.selectedTab as it was. The lookup needs the custom view set by the loop
            // below; on a tab without one the lookup throws, and the catch absorbs it.
            tabTlIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    try {
                        TextView tv = tab.getCustomView().findViewById(R.id.tab_title);
                        tv.setTextColor(MultiStatisticsFragment.this.getActivity().getResources().getColor(R.color.blue_two));
                        String statisti = MultiStatisticsFragment.this.getResources().getString(R.string.statistics);
                        String stati = MultiStatisticsFragment.this.getResources().getString(R.string.stati);
                        String other = MultiStatisticsFragment.this.getResources().getString(R.string.other);
                        String tabName = tv.getText().toString();

                        if (tabName.equals(statisti)) {
                            AppData.selectedTab = 1;
                        } else if (tabName.equals(stati)) {
                            AppData.selectedTab = 2;
                        } else if (tabName.equals(other)) {
                            AppData.selectedTab = 3;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @SuppressLint("ResourceAsColor")
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        TextView tv1 = tab.getCustomView().findViewById(R.id.tab_title);
                        tv1.setTextColor(MultiStatisticsFragment.this.getActivity().getResources().getColor(R.color.blue_nine));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Replaces each tab's default view with the adapter's tab view, which holds the
            // tab_title text that the listener reads and colours.
            for (int i = 0; i < tabTlIndicator.getTabCount(); i++) {
                tabTlIndicator.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载左右箭头的点击事件
     */
    public void setupArrowListeners() {
        // Publishes the starting label and day part before any click, so AppData holds them even
        // if no arrow is ever pressed.
        AppData.currentMonth = data.getText().toString();
        AppData.currentDay = selectedTime.split("-")[0].substring(3);

        theLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // shiftMonth gets 0 here and 1 on the right arrow. Its result becomes the
                        // label, which is then published and passed to the reload.
                        data.setText(AppUtils.shiftMonth(data.getText().toString(), 0));

                        AppData.currentMonth = data.getText().toString();
                        AppData.currentDay = selectedTime.split("-")[0].substring(3);
                        // Reloads only the child that matches AppData.selectedTab, with true as
                        // the last argument; any value other than 1 to 3 reloads nothing. The day
                        // part always comes from selectedTime, which the arrows never change.
                        switch (AppData.selectedTab) {

                            case 1:
                                statisticsFragment.
                                        loadOvertime(data.getText().toString(), selectedTime.split("-")[0].substring(3), true);

                                break;
                            case 2:
                                monthlyFragment.loadMonth(data.getText().toString(), true);
                                break;

                            case 3:
                                elseFragment.loadRecords(data.getText().toString(), selectedTime.split("-")[0].substring(3), true);
                                break;
                        }
                    }
                }
        );

        theRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same steps as the left arrow, except that 1 is passed to shiftMonth.
                        data.setText(AppUtils.shiftMonth(data.getText().toString(), 1));

                        AppData.currentMonth = data.getText().toString();
                        AppData.currentDay = selectedTime.split("-")[0].substring(3);
                        switch (AppData.selectedTab) {
                            case 1:
                                statisticsFragment.
                                        loadOvertime(data.getText().toString(), selectedTime.split("-")[0].substring(3), true);

                                break;
                            case 2:
                                monthlyFragment.loadMonth(data.getText().toString(), true);
                                break;

                            case 3:
                                elseFragment.loadRecords(data.getText().toString(), selectedTime.split("-")[0].substring(3), true);
                                break;
                        }
                    }
                }
        );

    }

}
