/*
 * Looks up the nine summary TextViews in the inflated layout and stores them in ElseFragment's
 * public fields, then clears them again on unbind. ButterKnife.bind in ElseFragment creates it and
 * returns it as the fragment's Unbinder.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.example.xuanyin.R;

import butterknife.internal.Utils;

public class ElseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public ElseFragment target;

    @UiThread
    public ElseFragment_ViewBinding(ElseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent from the
        // layout or not a TextView, so a layout change breaks at bind time rather than later.
        target.morningShift = Utils.findRequiredViewAsType(source, R.id.morning_shift,
                "field 'morningShift'", TextView.class);
        target.dayShift = Utils.findRequiredViewAsType(source, R.id.day_shift,
                "field 'dayShift'", TextView.class);
        target.middleShift = Utils.findRequiredViewAsType(source, R.id.middle_shift,
                "field 'middleShift'", TextView.class);
        target.nightShift = Utils.findRequiredViewAsType(source, R.id.night_shift,
                "field 'nightShift'", TextView.class);
        target.paidLeave = Utils.findRequiredViewAsType(source, R.id.paid_leave,
                "field 'paidLeave'", TextView.class);
        target.takeWorking = Utils.findRequiredViewAsType(source, R.id.take_working,
                "field 'takeWorking'", TextView.class);
        target.leaveForPersonalAffairs = Utils.findRequiredViewAsType(source, R.id.leave_for_personal_affairs,
                "field 'leaveForPersonalAffairs'", TextView.class);
        target.sickLeave = Utils.findRequiredViewAsType(source, R.id.sick_leave,
                "field 'sickLeave'", TextView.class);
        target.Other = Utils.findRequiredViewAsType(source, R.id.Other,
                "field 'Other'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElseFragment target = this.target;
        // A second unbind throws, so each bind must be matched by exactly one onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the fragment's view fields are null, which is why showSummary must not
        // run before the next bind.
        target.morningShift = null;
        target.dayShift = null;
        target.middleShift = null;
        target.nightShift = null;
        target.paidLeave = null;
        target.takeWorking = null;
        target.leaveForPersonalAffairs = null;
        target.sickLeave = null;
        target.Other = null;
    }
}
