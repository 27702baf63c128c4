/*
 * Butter Knife binder that fills seven CalendarActivity fields, namely the container, the two
 * arrows, the header text and the attendance, money and hour labels, from the source view and
 * nulls them on unbind. The calendar, date, year, month and day views are not bound here;
 * CalendarActivity looks those up itself in initView.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xuanyin.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  public CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target,View source) {
    this.target=target;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all seven.
    target.calendarLin=Utils.findRequiredViewAsType(source,R.id.calendarLin,"field 'calendarLin'",LinearLayout.class);
    target.theLeft=Utils.findRequiredViewAsType(source,R.id.the_left,"field 'theLeft'",ImageView.class);
    target.data=Utils.findRequiredViewAsType(source,R.id.data,"field 'data'",TextView.class);
    target.theRight=Utils.findRequiredViewAsType(source,R.id.the_right,"field 'theRight'",ImageView.class);
    target.attendence=Utils.findRequiredViewAsType(source,R.id.attendence,"field 'attendence'",TextView.class);
    target.overtimesMoney=Utils.findRequiredViewAsType(source,R.id.overtimes_money,"field 'overtimesMoney'",TextView.class);
    target.overtimesHour=Utils.findRequiredViewAsType(source,R.id.overtimes_hour,"field 'overtimesHour'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target=this.target;
    // Guards against a second unbind, since the first one nulls target.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.calendarLin=null;
    target.theLeft=null;
    target.data=null;
    target.theRight=null;
    target.attendence=null;
    target.overtimesMoney=null;
    target.overtimesHour=null;
  }
}
