/*
 * Looks up StatisticsActivity's two arrow icons, tab indicator, pager and month text in a source
 * view and assigns them to its public fields. unbind clears them and may run only once.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.example.xuanyin.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  public StatisticsActivity target;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.theLeft = Utils.findRequiredViewAsType(source, R.id.the_left, "field 'theLeft'", ImageView.class);
    target.theRight = Utils.findRequiredViewAsType(source, R.id.the_right, "field 'theRight'", ImageView.class);
    // initView uses the tab indicator and pager together, so both must be bound before it runs.
    target.tabTlIndicator = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'tabTlIndicator'", TabLayout.class);
    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'tabVp'", ViewPager.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five views are released so the activity holds none of them after unbinding.
    target.theLeft = null;
    target.theRight = null;
    target.tabTlIndicator = null;
    target.tabVp = null;
    target.data = null;
  }
}
