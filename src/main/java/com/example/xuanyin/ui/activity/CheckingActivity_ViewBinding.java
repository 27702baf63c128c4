/*
 * Butter Knife binder that binds six CheckingActivity views and routes taps on the back image,
 * cancel and confirm views to onViewClicked. It keeps its own references to those three clickable
 * views so unbind can remove their listeners as well as null the activity's fields.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.view.WheelView;

public class CheckingActivity_ViewBinding implements Unbinder {
  public CheckingActivity target;

  public View finishHeadView;

  public View cancelView;

  public View determineView;

  @UiThread
  public CheckingActivity_ViewBinding(final CheckingActivity target,View source) {
    this.target=target;
    View view;
    // Lookup and cast are split so the same View can be stored in the field and given the
    // listener; either step throws with the quoted description if the id is missing or the type is
    // wrong.
    view=Utils.findRequiredView(source,R.id.finish_head,"field 'finishHead' and method 'onViewClicked'");
    target.finishHead=Utils.castView(view,R.id.finish_head,"field 'finishHead'",ImageView.class);
    finishHeadView=view;
    // The debouncing listener ignores a repeat tap arriving right after the previous one, then
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle=Utils.findRequiredViewAsType(source,R.id.head_title,"field 'headTitle'",TextView.class);
    target.checkingIn=Utils.findRequiredViewAsType(source,R.id.checking_in,"field 'checkingIn'",TextView.class);
    view=Utils.findRequiredView(source,R.id.cancel,"field 'cancel' and method 'onViewClicked'");
    target.cancel=Utils.castView(view,R.id.cancel,"field 'cancel'",TextView.class);
    cancelView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.determine,"field 'determine' and method 'onViewClicked'");
    target.determine=Utils.castView(view,R.id.determine,"field 'determine'",TextView.class);
    determineView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkingWheelView=Utils.findRequiredViewAsType(source,R.id.checking_wheel_view,"field 'checkingWheelView'",WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingActivity target=this.target;
    // A second unbind fails here because the first one nulled target.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.finishHead=null;
    target.headTitle=null;
    target.checkingIn=null;
    target.cancel=null;
    target.determine=null;
    target.checkingWheelView=null;
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    finishHeadView.setOnClickListener(null);
    finishHeadView=null;
    cancelView.setOnClickListener(null);
    cancelView=null;
    determineView.setOnClickListener(null);
    determineView=null;
  }
}
