/*
 * Looks up MainActivity's pager and gradient tab strip in a source view and stores them in its
 * public fields. unbind clears them and may run only once.
 */
package com.example.xuanyin.ui.activity;

import am.widget.gradienttabstrip.GradientTabStrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.example.xuanyin.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'tabVp'", ViewPager.class);
    target.gtsGtsTabs = Utils.findRequiredViewAsType(source, R.id.gts_gts_tabs, "field 'gtsGtsTabs'", GradientTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both views so the activity stops referencing them.
    target.tabVp = null;
    target.gtsGtsTabs = null;
  }
}
