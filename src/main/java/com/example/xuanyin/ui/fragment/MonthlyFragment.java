/*
 * Displays and edits one month's wage sheet. loadMonth either posts a refresh to the handler or
 * reads the month's row through RecordDao; when there is no row, it builds a sheet from the stored
 * "salary" value and AppData's overtime, then fills the field views and sets total. A row click
 * hands record to EditActivity as AppData.snapshot. When onResume finds AppData.needRefresh set,
 * it copies the snapshot into the views and record, posts a refresh and passes record to
 * RecordSync.saveRecord. State is shared through the static AppData fields and through month,
 * total, record and dbHelper.
 */
package com.example.xuanyin.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.modificator.waterwave_progress.WaterWaveProgress;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.activity.EditActivity;

import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.DbManager;
import app.core.RecordDao;
import app.core.RecordSync;
import lib.ads.sdk.model.record.WageRecord;
import app.presenter.AppData;

/**
 * Shows one month's wage breakdown, keeps it in the WageStatistics table and redraws the wave
 * progress from the running total. Views are bound in onCreateView and cleared in onDestroyView;
 * the handler loads only while they are bound.
 */
public class MonthlyFragment extends Fragment {
    /**
     * Set in onAttach and used as the context for the database helper, the "salary" setting, the
     * title view lookup and the edit Intent.
     */
    public Activity activity;
    /**
     * These view fields are null until ButterKnife.bind in onCreateView and again after
     * onDestroyView. basic shows base plus overtime, deduct shows other deductions plus leave, and
     * rests shows social security plus fund plus tax.
     */
    public TextView basic;
    public TextView basicgz;
    public WaterWaveProgress waterWaveProgress1;
    public TextView workOvertime;
    public TextView subsidy;
    public TextView deduct;
    public TextView restsDeduct;
    public TextView leave;
    public TextView rests;
    public TextView society;
    public TextView accumulation;
    public TextView incomeTax;
    public Button toLead;
    public RelativeLayout basicgzClick;
    public RelativeLayout workOvertimeClick;
    public RelativeLayout subsidyClick;
    public RelativeLayout restsDeductClick;
    public RelativeLayout leaveClick;
    public RelativeLayout societyClick;
    public RelativeLayout accumulationClick;
    public RelativeLayout incomeTaxClick;
    public Unbinder unbinder;
    /**
     * Rebuilt on every loadMonth that does not defer to the handler; onResume writes through the
     * last one, so a load must come first.
     */
    public DatabaseHelper dbHelper;
    /**
     * Month key read from the "time" argument and rewritten on each direct load; onViewClicked
     * splits it on the year_unit and month_unit strings.
     */
    public String month;
    /**
     * Drives the wave animation. It is the sum of all eight stored fields when a row exists, or
     * only the salary when none does.
     */
    public double total;
    /**
     * The sheet currently shown; startEditActivity shares this same object as AppData.snapshot.
     */
    public WageRecord record;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that comes while there is no view (not made yet, or gone) loads nothing.
            if (getView() == null) return;
            // Reloads AppData.currentMonth rather than the month field, so a key set by
            // onViewClicked or elsewhere takes effect here.
            loadMonth(AppData.currentMonth, false);

            // The end value is total as a percentage of 10000: 5000 gives 50, and 12345.6 gives
            // 123 because the int cast truncates 123.456. A total above 10000 gives more than 100,
            // and a negative total animates below zero.
            ValueAnimator test = ValueAnimator.ofInt(0, (int) (total * 100 / 10000));
            test.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animation runs for 3 s, and the views can be unbound during that time,
                    // which leaves this field null.
                    if (waterWaveProgress1 != null)
                        waterWaveProgress1.a((int) animation.getAnimatedValue(), "" + AppUtils.formatNumber(total));
                }
            });
            test.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            // Duration in milliseconds.
            test.setDuration(3000);
            test.start();

            // Runs after loadMonth has set the value text on the same eight field views.
            AppUtils.setLabelText(getResources().getString(R.string.income_tax), incomeTax);
            AppUtils.setLabelText(getResources().getString(R.string.accumulation_fund), accumulation);
            AppUtils.setLabelText(getResources().getString(R.string.social_security), society);
            AppUtils.setLabelText(getResources().getString(R.string.leave_deduction), leave);
            AppUtils.setLabelText(getResources().getString(R.string.other_deductions), restsDeduct);
            AppUtils.setLabelText(getResources().getString(R.string.basic_wage), basicgz);
            AppUtils.setLabelText(getResources().getString(R.string.overtime_pay), workOvertime);
            AppUtils.setLabelText(getResources().getString(R.string.other_subsidies), subsidy);
        }
    };

    // With the flag set only a refresh is posted to the handler; otherwise the month's wages are loaded into the views.
    public void loadMonth(String month, boolean flag) {
        // With the flag set, the month argument is ignored, because the handler reloads
        // AppData.currentMonth.
        if (flag) {
            handler.sendEmptyMessage(1);
        } else {
            this.month = month;

            // Writing the key back into the arguments lets onCreate read the latest month if the
            // fragment is recreated.
            Bundle bd = getArguments();
            if (bd != null)
                bd.putString("time", month);

            // The views are used here without checks, so a direct call needs a bound view; the
            // handler's getView check provides that.
            waterWaveProgress1.setShowProgress(true);
            waterWaveProgress1.a();

            DbManager.getInstance().open();
            // The column names in the create statement match the eight WageRecord fields plus
            // monthtime.
            dbHelper = new DatabaseHelper(activity, "WageStatistics",
                    "create table WageStatistics(WageStatisticsId integer primary key autoincrement,monthtime varchar,base_pay varchar,overtime_wage varchar,take_working varchar,Other_subsidies varchar,other_deductions varchar,leave_for_personal_affairs varchar,social_security varchar,accumulation_fund varchar,income_tax varchar)");

            // A null result means that month has no stored row yet.
            record = RecordDao.getInstance().queryWageStatistics(dbHelper, month);
            if (record == null) {

                if (TextUtils.isEmpty(AppUtils.getValue(activity, "salary"))) {
                    total = 0.0;
                    basicgz.setText("0.0");
                    this.basic.setText("0.0");
                } else {
                    total = Double.parseDouble(AppUtils.getValue(activity, "salary"));
                    basicgz.setText(AppUtils.getValue(activity, "salary"));
                    this.basic.setText(AppUtils.getValue(activity, "salary"));
                }

                // Deductions start as negative zero text, so they carry their sign when they are
                // copied into a record and later summed.
                deduct.setText("-0.0");
                rests.setText("-0.0");
                subsidy.setText("0.0");
                restsDeduct.setText("-0.0");
                leave.setText("-0.0");
                society.setText("-0.0");
                accumulation.setText("-0.0");
                incomeTax.setText("-0.0");

                // Overtime from AppData only counts when it belongs to the current month;
                // otherwise it shows as zero.
                if (!AppData.initialMonth.equals(AppData.currentMonth)) {
                    workOvertime.setText("0.0");
                } else {
                    // With salary 5000 and overtime 300, basic shows formatNumber(5300) while
                    // basicgz stays 5000; total is not changed here and remains 5000.
                    workOvertime.setText(AppUtils.formatNumber(AppData.overtimeWage));

                    if (TextUtils.isEmpty(AppUtils.getValue(activity, "salary"))) {
                        this.basic.setText(AppUtils.formatNumber(AppData.overtimeWage));
                    } else {
                        this.basic.setText(AppUtils.formatNumber(AppData.overtimeWage + Double.parseDouble(AppUtils.getValue(activity, "salary"))));
                    }
                }

                // The new record copies the view text, so a field holds "-0.0" exactly as shown.
                // other_subsidies takes the subsidy text.
                record = new WageRecord();
                record.base_pay = basicgz.getText().toString();
                record.overtime_wage = workOvertime.getText().toString();
                record.other_subsidies = subsidy.getText().toString();
                record.other_deductions = restsDeduct.getText().toString();
                record.leave_for_personal_affairs = leave.getText().toString();
                record.social_security = society.getText().toString();
                record.accumulation_fund = accumulation.getText().toString();
                record.income_tax = incomeTax.getText().toString();

            } else {
                // The stored overtime is replaced only when AppData holds a positive amount and
                // the shown month is the initial one.
                if (AppData.overtimeWage > 0 && AppData.initialMonth.equals(AppData.currentMonth)) {
                    record.overtime_wage = AppUtils.formatNumber(AppData.overtimeWage);
                }

                // Deductions add in with their own sign. For example, base 5000, overtime 300,
                // subsidies 200, other deductions -100 and the rest -0.0 give 5400.
                total = Double.parseDouble(record.base_pay)
                        + Double.parseDouble(record.overtime_wage)
                        + Double.parseDouble(record.other_subsidies)
                        + Double.parseDouble(record.other_deductions)
                        + Double.parseDouble(record.leave_for_personal_affairs)
                        + Double.parseDouble(record.social_security)
                        + Double.parseDouble(record.accumulation_fund)
                        + Double.parseDouble(record.income_tax);

                // Plain double concatenation, so 5000 + 300 shows "5300.0", unlike the
                // formatNumber text used in the no-row branch.
                this.basic.setText("" + (Double.parseDouble(record.base_pay)
                        + Double.parseDouble(record.overtime_wage)));

                this.deduct.setText("" + (Double.parseDouble(record.other_deductions)
                        + Double.parseDouble(record.leave_for_personal_affairs)));

                this.rests.setText("" + (Double.parseDouble(record.social_security)
                        + Double.parseDouble(record.accumulation_fund)
                        + Double.parseDouble(record.income_tax)));
                basicgz.setText(record.base_pay);
                workOvertime.setText(record.overtime_wage);
                subsidy.setText(record.other_subsidies);
                restsDeduct.setText(record.other_deductions);
                leave.setText(record.leave_for_personal_affairs);
                society.setText(record.social_security);
                accumulation.setText(record.accumulation_fund);
                incomeTax.setText(record.income_tax);
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept before super runs, so it is set before onCreate and every later callback.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // month can stay null here; the first load in onCreateView ignores it anyway.
        Bundle bd = getArguments();
        if (bd != null)
            month = bd.getString("time");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, view);

        // Only a message is posted. It is handled after this method returns the view, so getView
        // is no longer null and the load fills the new views.
        loadMonth(month, true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the handler skips later messages.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so each set triggers one copy.
        if (AppData.needRefresh) {
            AppData.needRefresh = false;
            // Each sum has its own try block, so an unparsable field leaves only that total or
            // text as it was; the remaining updates still run.
            try {
                total = Double.parseDouble(AppData.snapshot.base_pay)
                        + Double.parseDouble(AppData.snapshot.overtime_wage)
                        + Double.parseDouble(AppData.snapshot.other_subsidies)
                        + Double.parseDouble(AppData.snapshot.other_deductions)
                        + Double.parseDouble(AppData.snapshot.leave_for_personal_affairs)
                        + Double.parseDouble(AppData.snapshot.social_security)
                        + Double.parseDouble(AppData.snapshot.accumulation_fund)
                        + Double.parseDouble(AppData.snapshot.income_tax);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                basic.setText("" + (Double.parseDouble(AppData.snapshot.base_pay)
                        + Double.parseDouble(AppData.snapshot.overtime_wage)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                deduct.setText("" + (Double.parseDouble(AppData.snapshot.other_deductions)
                        + Double.parseDouble(AppData.snapshot.leave_for_personal_affairs)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                rests.setText("" + (Double.parseDouble(AppData.snapshot.social_security)
                        + Double.parseDouble(AppData.snapshot.accumulation_fund)
                        + Double.parseDouble(AppData.snapshot.income_tax)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The raw strings are shown as they are, without reformatting.
            basicgz.setText(AppData.snapshot.base_pay);
            workOvertime.setText(AppData.snapshot.overtime_wage);
            subsidy.setText(AppData.snapshot.other_subsidies);
            restsDeduct.setText(AppData.snapshot.other_deductions);
            leave.setText(AppData.snapshot.leave_for_personal_affairs);
            society.setText(AppData.snapshot.social_security);
            accumulation.setText(AppData.snapshot.accumulation_fund);
            incomeTax.setText(AppData.snapshot.income_tax);

            // Relies on record having been set by an earlier loadMonth. The snapshot is copied in.
            record.month = month;
            record.base_pay = AppData.snapshot.base_pay;
            record.overtime_wage = AppData.snapshot.overtime_wage;
            record.other_subsidies = AppData.snapshot.other_subsidies;
            record.other_deductions = AppData.snapshot.other_deductions;
            record.leave_for_personal_affairs = AppData.snapshot.leave_for_personal_affairs;
            record.social_security = AppData.snapshot.social_security;
            record.accumulation_fund = AppData.snapshot.accumulation_fund;
            record.income_tax = AppData.snapshot.income_tax;

            // The message is handled only after onResume returns, so saveRecord below is called
            // before the handler's reload.
            handler.sendEmptyMessage(1);

            // Tags the write with the month key; dbHelper comes from the last direct loadMonth.
            dbHelper.setColumn("monthtime", month);
            RecordSync.getInstance().saveRecord(dbHelper, record);
        }
    }

    public void onViewClicked(View view) {
        // Called by the view binding for the to_lead button and for the eight row containers.
        switch (view.getId()) {
            case R.id.to_lead:
                // Step back from the shown month to the previous one
                String[] ym = month.split(getResources().getString(R.string.year_unit))[1]
                        .split(getResources().getString(R.string.month_unit));

                // This local shadows the field, so the year below reads the key through
                // this.month. From month m the result is m-1 in the same year; from month 1 it is
                // month 12 of the previous year.
                int month = Integer.parseInt(ym[0]);
                int year = Integer.parseInt(this.month.split(getResources().getString(R.string.year_unit))[0]);

                if (Integer.parseInt(ym[0]) == 1) {
                    month = 12;
                    year--;
                } else {
                    month--;
                }

                // Rebuilds the key with the same two separators. The handler reloads
                // AppData.currentMonth, so the new key goes there first, and into the title that
                // the other tabs and the arrows follow.
                AppData.currentMonth = year + getResources().getString(R.string.year_unit) + month + getResources().getString(R.string.month_unit);
                ((TextView) activity.findViewById(R.id.data)).setText(AppData.currentMonth);
                loadMonth(AppData.currentMonth, true);

                break;
            // Each row opens the editor with its label and its current text.
            case R.id.basicgz_click:
                startEditActivity(getResources().getString(R.string.basic_wage), basicgz.getText().toString());
                break;
            case R.id.work_overtime_click:
                startEditActivity(getResources().getString(R.string.overtime_pay), workOvertime.getText().toString());
                break;
            case R.id.subsidy_click:
                startEditActivity(getResources().getString(R.string.other_subsidies), subsidy.getText().toString());
                break;
            case R.id.rests_deduct_click:
                startEditActivity(getResources().getString(R.string.other_deductions), restsDeduct.getText().toString());
                break;
            case R.id.leave_click:
                startEditActivity(getResources().getString(R.string.leave_deduction), leave.getText().toString());
                break;
            case R.id.society_click:
                startEditActivity(getResources().getString(R.string.social_security), society.getText().toString());
                break;
            case R.id.accumulation_click:
                startEditActivity(getResources().getString(R.string.accumulation_fund), accumulation.getText().toString());
                break;
            case R.id.income_tax_click:
                startEditActivity(getResources().getString(R.string.income_tax), incomeTax.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sets the shared hintState to 2 and refreshes each time the page becomes visible. It can
        // run before the view exists; the handler then skips it and onCreateView loads.
        if (isVisibleToUser) {
            Log.e("TAG", "onHiddenChanged: " + AppData.selectedTab);
            // Marks this page as tab 2 in AppData before the refresh is posted.
            AppData.selectedTab = 2;
            handler.sendEmptyMessage(1);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The title and the current text go in as "title" and "money" extras; the sheet shown becomes
     * the snapshot the edit screen writes into.
     */
    public final void startEditActivity(String title, String money) {
        // This assigns a reference, so changes made through AppData.snapshot reach record
        // directly.
        AppData.snapshot = record;
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("money", money);
        startActivity(intent);
    }
}
