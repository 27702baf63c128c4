/*
 * Supplies the seven pages of the main screen: getItem builds a new fragment for a position and
 * getPageTitle reads the title at the same index, so the switch order and the titles must stay in
 * step. Only the statistics page is given arguments.
 */
package com.example.xuanyin.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.fragment.ArticleFragment;
import com.example.xuanyin.ui.fragment.CalendarFragment;
import com.example.xuanyin.ui.fragment.HuntingFragment;
import com.example.xuanyin.ui.fragment.MultiStatisticsFragment;
import com.example.xuanyin.ui.fragment.MyFragment;
import com.example.xuanyin.ui.fragment.NewsFragment;
import com.example.xuanyin.ui.fragment.OvertimeFragment;

/**
 * The main screen's pages, shared by its pager and its tab strip.
 */
public class GradientTabStripAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count; position 6, "我的", is served by the default branch of
     * getItem.
     */
    public final String[] titles = {"加班", "日历", "统计", "推荐", "新闻", "招聘", "我的"};

    public GradientTabStripAdapter(Context context, FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OvertimeFragment();
            case 1:
                return new CalendarFragment();
            case 2:
                // The statistics page starts from the attendance span MainActivity worked out.
                Fragment statistics = new MultiStatisticsFragment();
                Bundle arguments = new Bundle();
                // checkDate is read when the fragment is built, and FragmentPagerAdapter calls
                // getItem only for a position it holds no fragment for, so a later change of
                // checkDate does not reach a statistics page already made.
                arguments.putString("time", MainActivity.checkDate);
                statistics.setArguments(arguments);
                return statistics;
            case 3:
                return new ArticleFragment();
            case 4:
                return new NewsFragment();
            case 5:
                return new HuntingFragment();
            // Any position above 5 gives MyFragment.
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
