/*
 * Binds the statistics fragment's progress arc and twelve text views to their layout ids, and
 * clears them again on unbind. The constructor runs when ButterKnife.bind is called in
 * onCreateView, and unbind is called from onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xuanyin.R;
import com.youzh.ArcProgressBar;

public class StatisticsFragment_ViewBinding implements Unbinder {
  public StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.chart_salary, "field 'arcProgressBar'", ArcProgressBar.class);
    target.multiple1 = Utils.findRequiredViewAsType(source, R.id.multiple_1, "field 'multiple1'", TextView.class);
    target.osh1 = Utils.findRequiredViewAsType(source, R.id.osh_1, "field 'osh1'", TextView.class);
    target.sum1 = Utils.findRequiredViewAsType(source, R.id.summation_1, "field 'sum1'", TextView.class);
    target.hourNumber1 = Utils.findRequiredViewAsType(source, R.id.hour_number_1, "field 'hourNumber1'", TextView.class);
    target.multiple2 = Utils.findRequiredViewAsType(source, R.id.multiple_2, "field 'multiple2'", TextView.class);
    target.osh2 = Utils.findRequiredViewAsType(source, R.id.osh_2, "field 'osh2'", TextView.class);
    target.sum2 = Utils.findRequiredViewAsType(source, R.id.summation_2, "field 'sum2'", TextView.class);
    target.hourNumber2 = Utils.findRequiredViewAsType(source, R.id.hour_number_2, "field 'hourNumber2'", TextView.class);
    target.multiple3 = Utils.findRequiredViewAsType(source, R.id.multiple_3, "field 'multiple3'", TextView.class);
    target.osh3 = Utils.findRequiredViewAsType(source, R.id.osh_3, "field 'osh3'", TextView.class);
    target.sum3 = Utils.findRequiredViewAsType(source, R.id.summation_3, "field 'sum3'", TextView.class);
    target.hourNumber3 = Utils.findRequiredViewAsType(source, R.id.hour_number_3, "field 'hourNumber3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding the old views and lets its
    // animation listeners detect the unbound state.
    target.arcProgressBar = null;
    target.multiple1 = null;
    target.osh1 = null;
    target.sum1 = null;
    target.hourNumber1 = null;
    target.multiple2 = null;
    target.osh2 = null;
    target.sum2 = null;
    target.hourNumber2 = null;
    target.multiple3 = null;
    target.osh3 = null;
    target.sum3 = null;
    target.hourNumber3 = null;
  }
}
