/*
 * Serves a caller's fragment list as pager pages, with titles taken from three fixed string
 * resources matched by position.
 */
package com.example.xuanyin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.xuanyin.R;

import java.util.List;

/**
 * The three statistics pages with their titles; getTabView gives each tab its own view.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final List<Fragment> fragments;
    /**
     * Titles are looked up by position while the count comes from the list, so a list longer than
     * three makes getPageTitle throw for position 3 and above.
     */
    public final int[] titles = {R.string.monthlyStatistics, R.string.monthlyWages, R.string.otherHours};

    public SimpleFragmentPagerAdapter(FragmentManager manager, Context context, List<Fragment> fragments) {
        super(manager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }

    public View getTabView(int position) {
        // Each call inflates a new tab view without a parent, then sets its title from
        // getPageTitle for the same position.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
        TextView title = view.findViewById(R.id.tab_title);
        title.setText(getPageTitle(position));
        return view;
    }
}
