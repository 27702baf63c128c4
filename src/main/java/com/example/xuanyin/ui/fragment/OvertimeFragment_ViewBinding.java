/*
 * Connects OvertimeFragment's view fields to the inflated layout and routes clicks to its
 * onViewClicked. ButterKnife.bind in the fragment's onCreateView creates this object, and the
 * Unbinder it returns undoes the wiring. A required view makes the lookup throw when the layout
 * lacks it, with the quoted field description in the message. An optional one may leave its field
 * null. The six clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after the target's fields are cleared.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xuanyin.R;

import org.angmarch.views.NiceSpinner;

public class OvertimeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a second unbind is detected.
   */
  public OvertimeFragment target;

  /**
   * These view fields are kept only so that unbind can detach the click listener from each
   * clickable view.
   */
  public View baseSalaryView;

  public View triangleLeftGrayView;

  public View yesterdayBtnView;

  public View triangleRightView;

  public View statisticsView;

  public View calendarView;

  @UiThread
  public OvertimeFragment_ViewBinding(final OvertimeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup returns the view. The typed lookup then runs on that same view, which
    // matches its own id, and casts it into the field.
    view = Utils.findRequiredView(source, R.id.base_salary, "field 'baseSalary' and method 'onViewClicked'");
    target.baseSalary = Utils.findRequiredViewAsType(view, R.id.base_salary, "field 'baseSalary'", TextView.class);
    baseSalaryView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Optional lookups search the whole source layout and give null when the id is absent, which
    // matches the @Nullable fields.
    target.income = Utils.findOptionalViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.incomeMonth = Utils.findOptionalViewAsType(source, R.id.income_month, "field 'incomeMonth'", TextView.class);
    target.workHour = Utils.findOptionalViewAsType(source, R.id.work_hour, "field 'workHour'", TextView.class);
    target.imageX = Utils.findOptionalViewAsType(source, R.id.image_x, "field 'imageX'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yesterday_btn, "field 'yesterdayBtn' and method 'onViewClicked'");
    target.yesterdayBtn = Utils.findRequiredViewAsType(view, R.id.yesterday_btn, "field 'yesterdayBtn'", Button.class);
    yesterdayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.overtimeText = Utils.findOptionalViewAsType(source, R.id.overtime_text, "field 'overtimeText'", TextView.class);
    target.redouble = Utils.findOptionalViewAsType(source, R.id.redouble, "field 'redouble'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.hour = Utils.findOptionalViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.findRequiredViewAsType(view, R.id.calendar, "field 'calendar'", RelativeLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics, "field 'statistics' and method 'onViewClicked'");
    target.statistics = Utils.findRequiredViewAsType(view, R.id.statistics, "field 'statistics'", RelativeLayout.class);
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.niceSpinner = Utils.findOptionalViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.mainView = Utils.findOptionalViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.textBg = Utils.findOptionalViewAsType(source, R.id.text_bg, "field 'textBg'", TextView.class);
    target.theseTwoDays = Utils.findOptionalViewAsType(source, R.id.these_two_days, "field 'theseTwoDays'", TextView.class);
    // Both arrows go to the same onViewClicked, which tells them apart by their id.
    view = Utils.findRequiredView(source, R.id.triangle_right, "field 'triangleRight' and method 'onViewClicked'");
    target.triangleRight = Utils.findRequiredViewAsType(view, R.id.triangle_right, "field 'triangleRight'", ImageView.class);
    triangleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.triangle_left_gray, "field 'triangleLeftGray' and method 'onViewClicked'");
    target.triangleLeftGray = Utils.findRequiredViewAsType(view, R.id.triangle_left_gray, "field 'triangleLeftGray'", ImageView.class);
    triangleLeftGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkingTime = Utils.findOptionalViewAsType(source, R.id.checking_time, "field 'checkingTime'", TextView.class);
    target.overtimeTextRel = Utils.findOptionalViewAsType(source, R.id.overtime_text_rel, "field 'overtimeTextRel'", RelativeLayout.class);
    target.bonus = Utils.findOptionalViewAsType(source, R.id.bonus, "field 'bonus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeFragment target = this.target;
    // target is cleared first, so a second call fails with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to its old views; the fragment must
    // not touch them until it binds again.
    target.baseSalary = null;
    target.income = null;
    target.incomeMonth = null;
    target.workHour = null;
    target.imageX = null;
    target.yesterdayBtn = null;
    target.overtimeText = null;
    target.redouble = null;
    target.money = null;
    target.hour = null;
    target.calendar = null;
    target.statistics = null;
    target.niceSpinner = null;
    target.mainView = null;
    target.textBg = null;
    target.theseTwoDays = null;
    target.triangleRight = null;
    target.triangleLeftGray = null;
    target.checkingTime = null;
    target.overtimeTextRel = null;
    target.bonus = null;

    // The listeners are removed through the kept views because the target's fields are already
    // null at this point.
    baseSalaryView.setOnClickListener(null);
    baseSalaryView = null;
    yesterdayBtnView.setOnClickListener(null);
    yesterdayBtnView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    triangleRightView.setOnClickListener(null);
    triangleRightView = null;
    triangleLeftGrayView.setOnClickListener(null);
    triangleLeftGrayView = null;
  }
}
