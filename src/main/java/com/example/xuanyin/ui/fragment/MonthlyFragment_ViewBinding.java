/*
 * Binds MonthlyFragment to its inflated layout; ButterKnife.bind in onCreateView creates this
 * object and returns it as the Unbinder. The constructor looks up each view by id and stores it in
 * the fragment's public fields. Nine of those views also get a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fields, detaches the listeners,
 * and throws if it is called a second time.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.modificator.waterwave_progress.WaterWaveProgress;

import com.example.xuanyin.R;

public class MonthlyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    public MonthlyFragment target;

    /**
     * The clickable views are kept here as well, so unbind can detach their listeners after the
     * fragment's own fields are nulled.
     */
    public View toLeadView;
    public View basicgzClickView;
    public View workOvertimeClickView;
    public View subsidyClickView;
    public View restsDeductClickView;
    public View leaveClickView;
    public View societyClickView;
    public View accumulationClickView;
    public View incomeTaxClickView;

    /**
     * Must run on the UI thread, because it reads the view tree and sets listeners.
     */
    @UiThread
    public MonthlyFragment_ViewBinding(final MonthlyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted description names
        // the field in that error.
        target.waterWaveProgress1 = Utils.findRequiredViewAsType(source, R.id.waterWaveProgress_1, "field 'waterWaveProgress1'", WaterWaveProgress.class);
        target.basic = Utils.findRequiredViewAsType(source, R.id.basic, "field 'basic'", TextView.class);
        target.basicgz = Utils.findRequiredViewAsType(source, R.id.basicgz, "field 'basicgz'", TextView.class);
        target.workOvertime = Utils.findRequiredViewAsType(source, R.id.work_overtime, "field 'workOvertime'", TextView.class);
        target.subsidy = Utils.findRequiredViewAsType(source, R.id.subsidy, "field 'subsidy'", TextView.class);
        target.deduct = Utils.findRequiredViewAsType(source, R.id.deduct, "field 'deduct'", TextView.class);
        target.restsDeduct = Utils.findRequiredViewAsType(source, R.id.rests_deduct, "field 'restsDeduct'", TextView.class);
        target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", TextView.class);
        target.rests = Utils.findRequiredViewAsType(source, R.id.rests, "field 'rests'", TextView.class);
        target.society = Utils.findRequiredViewAsType(source, R.id.society, "field 'society'", TextView.class);
        target.accumulation = Utils.findRequiredViewAsType(source, R.id.accumulation, "field 'accumulation'", TextView.class);
        target.incomeTax = Utils.findRequiredViewAsType(source, R.id.income_tax, "field 'incomeTax'", TextView.class);
        // Looked up once and cast separately, because this one view is both a field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.to_lead, "field 'toLead' and method 'onViewClicked'");
        target.toLead = Utils.castView(view, R.id.to_lead, "field 'toLead'", Button.class);
        toLeadView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter, not this.target, so it does not depend
                // on the field that unbind clears.
                target.onViewClicked(v);
            }
        });
        // Each of the eight row containers follows the same pattern as to_lead: store it in the
        // field, keep it locally, and route its click to onViewClicked, which switches on the view
        // id.
        view = Utils.findRequiredView(source, R.id.basicgz_click, "field 'basicgzClick' and method 'onViewClicked'");
        target.basicgzClick = Utils.castView(view, R.id.basicgz_click, "field 'basicgzClick'", RelativeLayout.class);
        basicgzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.work_overtime_click, "field 'workOvertimeClick' and method 'onViewClicked'");
        target.workOvertimeClick = Utils.castView(view, R.id.work_overtime_click, "field 'workOvertimeClick'", RelativeLayout.class);
        workOvertimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subsidy_click, "field 'subsidyClick' and method 'onViewClicked'");
        target.subsidyClick = Utils.castView(view, R.id.subsidy_click, "field 'subsidyClick'", RelativeLayout.class);
        subsidyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rests_deduct_click, "field 'restsDeductClick' and method 'onViewClicked'");
        target.restsDeductClick = Utils.castView(view, R.id.rests_deduct_click, "field 'restsDeductClick'", RelativeLayout.class);
        restsDeductClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.leave_click, "field 'leaveClick' and method 'onViewClicked'");
        target.leaveClick = Utils.castView(view, R.id.leave_click, "field 'leaveClick'", RelativeLayout.class);
        leaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.society_click, "field 'societyClick' and method 'onViewClicked'");
        target.societyClick = Utils.castView(view, R.id.society_click, "field 'societyClick'", RelativeLayout.class);
        societyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accumulation_click, "field 'accumulationClick' and method 'onViewClicked'");
        target.accumulationClick = Utils.castView(view, R.id.accumulation_click, "field 'accumulationClick'", RelativeLayout.class);
        accumulationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_tax_click, "field 'incomeTaxClick' and method 'onViewClicked'");
        target.incomeTaxClick = Utils.castView(view, R.id.income_tax_click, "field 'incomeTaxClick'", RelativeLayout.class);
        incomeTaxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local, and the field is nulled before the rest runs; a second
        // call finds null and throws.
        MonthlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, MonthlyFragment's handler returns early because getView is null, and the
        // running animation skips because waterWaveProgress1 is null.
        target.waterWaveProgress1 = null;
        target.basic = null;
        target.basicgz = null;
        target.workOvertime = null;
        target.subsidy = null;
        target.deduct = null;
        target.restsDeduct = null;
        target.leave = null;
        target.rests = null;
        target.society = null;
        target.accumulation = null;
        target.incomeTax = null;
        target.toLead = null;
        target.basicgzClick = null;
        target.workOvertimeClick = null;
        target.subsidyClick = null;
        target.restsDeductClick = null;
        target.leaveClick = null;
        target.societyClick = null;
        target.accumulationClick = null;
        target.incomeTaxClick = null;

        // Removing each listener drops the view's hold on the fragment through the anonymous
        // class, and nulling the field drops this object's hold on the view.
        toLeadView.setOnClickListener(null);
        toLeadView = null;
        basicgzClickView.setOnClickListener(null);
        basicgzClickView = null;
        workOvertimeClickView.setOnClickListener(null);
        workOvertimeClickView = null;
        subsidyClickView.setOnClickListener(null);
        subsidyClickView = null;
        restsDeductClickView.setOnClickListener(null);
        restsDeductClickView = null;
        leaveClickView.setOnClickListener(null);
        leaveClickView = null;
        societyClickView.setOnClickListener(null);
        societyClickView = null;
        accumulationClickView.setOnClickListener(null);
        accumulationClickView = null;
        incomeTaxClickView.setOnClickListener(null);
        incomeTaxClickView = null;
    }
}
