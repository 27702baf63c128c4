/*
 * Binds MyFragment's view fields by id and attaches click handlers. Five item views send their
 * clicks to onViewClicked(View), and the root view sends its clicks to the no-arg onViewClicked().
 * Each view that gets a listener is kept in a field so unbind can detach it.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xuanyin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * This and the following View fields are kept only so unbind can remove the listeners they hold.
   */
  public View wodecaokeView;

  public View clockingInView;

  public View workdayView;

  public View inspectUpdateView;

  public View asRegardsView;

  public View rootView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    target.clockInDays = Utils.findRequiredViewAsType(source, R.id.clock_in_days, "field 'clockInDays'", TextView.class);
    target.dayNumber = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'dayNumber'", TextView.class);
    target.llDuanlian = Utils.findRequiredViewAsType(source, R.id.ll_duanlian, "field 'llDuanlian'", LinearLayout.class);
    // findRequiredView fails if the id is missing, and its message names both the field and the
    // method. castView then checks the type before assigning the field.
    View view = Utils.findRequiredView(source, R.id.wodecaoke, "field 'wodecaoke' and method 'onViewClicked'");
    target.wodecaoke = Utils.castView(view, R.id.wodecaoke, "field 'wodecaoke'", TextView.class);
    wodecaokeView = view;
    // DebouncingOnClickListener ignores further clicks until its reset, which it posts to the main
    // thread, has run. The anonymous listener captures target, which is why target is declared
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clocing_in, "field 'clocingIn' and method 'onViewClicked'");
    target.clocingIn = Utils.castView(view, R.id.clocing_in, "field 'clocingIn'", TextView.class);
    clockingInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // workday is wired like the others, but onViewClicked(View) has no case for its id.
    view = Utils.findRequiredView(source, R.id.workday, "field 'workday' and method 'onViewClicked'");
    target.workday = Utils.castView(view, R.id.workday, "field 'workday'", TextView.class);
    workdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspect_update, "field 'inspectUpdate' and method 'onViewClicked'");
    target.inspectUpdate = Utils.castView(view, R.id.inspect_update, "field 'inspectUpdate'", TextView.class);
    inspectUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llPersonal is only looked up and gets no click handler.
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.as_regards, "field 'asRegards' and method 'onViewClicked'");
    target.asRegards = Utils.castView(view, R.id.as_regards, "field 'asRegards'", TextView.class);
    asRegardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // source is the inflated root passed to the constructor, and its clicks go to the empty no-arg
    // onViewClicked().
    rootView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.signature = null;
    target.llUser = null;
    target.headImage = null;
    target.clockInDays = null;
    target.dayNumber = null;
    target.llDuanlian = null;
    target.wodecaoke = null;
    target.clocingIn = null;
    target.workday = null;
    target.inspectUpdate = null;
    target.llPersonal = null;
    target.asRegards = null;

    // Removing each listener drops the reference to the fragment that the listener captured, so
    // the views no longer keep it reachable.
    wodecaokeView.setOnClickListener(null);
    wodecaokeView = null;
    clockingInView.setOnClickListener(null);
    clockingInView = null;
    workdayView.setOnClickListener(null);
    workdayView = null;
    inspectUpdateView.setOnClickListener(null);
    inspectUpdateView = null;
    asRegardsView.setOnClickListener(null);
    asRegardsView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
