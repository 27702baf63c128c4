/*
 * Shows the month's overtime pay, overtime hours and expected income, along with the overtime
 * entry for one chosen day, and opens the salary, calendar and statistics screens. onResume drives
 * the flow: refreshData reads preferences and the Overtime and WageStatistics tables, stores the
 * totals in AppData and fills the summary views. refreshOvertimeText then uses the hourlyWage and
 * overtimeDbHelper that refreshData set to show the entry whose date matches theseTwoDays. The
 * static selectedDate holds the chosen day; the arrow clicks change it and the popup callback
 * reads it back. OvertimeFragment_ViewBinding fills the view fields, and a tap on bonus starts an
 * ad request that is held in adTimer.
 */
package com.example.xuanyin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xuanyin.R;
import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.activity.CalendarActivity;
import com.example.xuanyin.ui.activity.SalaryActivity;
import com.example.xuanyin.ui.activity.StatisticsActivity;

import app.presenter.AppData;
import app.presenter.contract.ViewClickHandler;
import app.ui.listener.OvertimeAdCallback;

import app.text.LogMessageBuilder;
import app.common.base.util.AppUtils;
import lib.ads.sdk.request.AdManager;
import lib.ads.sdk.request.AdRequest;
import lib.ads.sdk.model.record.OvertimeRecord;
import lib.ads.sdk.model.record.WageRecord;
import app.core.DatabaseHelper;
import app.core.DbManager;
import app.core.DialogHelper;
import app.core.OvertimeCalculator;
import app.core.RecordDao;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class OvertimeFragment extends Fragment {
    public TextView baseSalary;
    @Nullable
    public TextView income;
    @Nullable
    public TextView incomeMonth;
    @Nullable
    public TextView workHour;
    @Nullable
    public ImageView imageX;
    public Button yesterdayBtn;
    /**
     * Set in onCreateView and used in onDestroyView to null the view fields and detach the click
     * listeners.
     */
    public Unbinder unbinder;
    @Nullable
    public TextView overtimeText;
    @Nullable
    public TextView redouble;
    @Nullable
    public TextView money;
    @Nullable
    public TextView hour;
    public RelativeLayout calendar;
    public RelativeLayout statistics;
    @Nullable
    public NiceSpinner niceSpinner;
    public DatabaseHelper overtimeDbHelper;
    //这是录入的小时时薪
    public String hourlyWage = "0";
    //录入薪资表的数据库
    public DatabaseHelper wageDbHelper;
    //本月薪资表的记录
    public WageRecord wageStatisticsHelper;
    @Nullable
    public LinearLayout mainView;
    @Nullable
    public TextView textBg;
    @Nullable
    public TextView theseTwoDays;
    public ImageView triangleRight;
    public ImageView triangleLeftGray;
    @Nullable
    public TextView checkingTime;
    //选择的日期,默认为昨天
    public static String selectedDate;
    /**
     * Current-month overtime hours per day type, reset to 0.0 and then overwritten with the
     * calculateTotals results on each refreshData.
     */
    public Double workdayHours = 0.0;
    public Double restdayHours = 0.0;
    public Double holidayHours = 0.0;
    @Nullable
    public RelativeLayout overtimeTextRel;
    @Nullable
    public ImageView bonus;
    public AdResponse adResponse;
    /**
     * Null until the first bonus tap; loadAd and onDestroy both remove its pending uiUpdateTask
     * through its handler.
     */
    public AdRequest adTimer;

    /**
     * Builds a fresh request for a fixed position id from the AdManager tied to the fragment's
     * activity, and gives it an OvertimeAdCallback bound to the same fragment.
     */
    public static void loadAd(OvertimeFragment fragment) {
        // A request from an earlier tap is stopped as onDestroy stops it, so only the newest answers.
        if (fragment.adTimer != null) {
            fragment.adTimer.handler.removeCallbacks(fragment.adTimer.uiUpdateTask);
            fragment.adTimer.handler = null;
        }
        fragment.adTimer = AdManager.getInstance(fragment.getActivity())
                .createRequest("YOUR_AD_POSITION_ID");
        fragment.adTimer.request(new OvertimeAdCallback(fragment));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //给图片注册点击事件

        bonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OvertimeFragment.loadAd(OvertimeFragment.this);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //广告只在点击后才加载
        if (adTimer != null) {
            adTimer.handler.removeCallbacks(adTimer.uiUpdateTask);
            adTimer.handler = null;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_overtime, container, false);
        // ButterKnife.bind must run before any view field is used below; it fills niceSpinner and
        // theseTwoDays from the inflated layout.
        unbinder = ButterKnife.bind(this, inflate);
        // The Arrays.asList result is copied into a LinkedList so the spinner gets a growable
        // list; the listener reads the same list by position.
        List<String> dataset = new LinkedList<>(Arrays.asList(
                getResources().getString(R.string.month_salary),
                getResources().getString(R.string.one_time),
                getResources().getString(R.string.double_salary),
                getResources().getString(R.string.salary),
                getResources().getString(R.string.three_fold)));
        niceSpinner.attachDataSource(dataset);
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an item only logs its label; the fixed multipliers used in refreshData
                // do not depend on it.
                Log.e("什么数据", String.valueOf(dataset.get(position)));
            }
        });
        // This is the same day the left arrow selects, so the view opens in that arrow's state.
        selectedDate = AppUtils.getDateString(1);
        //设置昨天时间
        theseTwoDays.setText(selectedDate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so refreshData and refreshOvertimeText must
        // not run until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {

        super.onResume();
        //已录入薪资时隐藏基本工资入口
        if (!TextUtils.isEmpty(AppUtils.getValue(getActivity(), "salary")) & !AppUtils.getValue(getActivity(), "salary").equals("0")) {
            baseSalary.setVisibility(View.GONE);
        } else {
            baseSalary.setVisibility(View.VISIBLE);
        }
        // Order matters: refreshData sets hourlyWage and overtimeDbHelper, and refreshOvertimeText
        // reads both.
        refreshData();
        refreshOvertimeText();
    }

    /**
     * Recomputes the month's totals from stored preferences and tables on every call, writes them
     * to AppData's static fields, then shows them in the three summary views.
     */
    public final void refreshData() {
        String checking = AppUtils.getValue(getActivity(), "checking");
        checkingTime.setText(AppUtils.formatCheckDate(checking));
        // The "overtime" preference wins; if empty, the hourly wage falls back to the "salary"
        // preference divided by 176 to the cent, e.g. 5000 / 176 gives "28.41", and to "0.0"
        // with neither set.
        hourlyWage = AppUtils.getValue(getActivity(), "overtime");
        if (TextUtils.isEmpty(hourlyWage)) {
            if (!TextUtils.isEmpty(AppUtils.getValue(getActivity(), "salary"))) {
                hourlyWage = LogMessageBuilder.newBuilder("").append(AppUtils.formatNumber(Double.parseDouble(AppUtils.getValue(getActivity(), "salary")) / 176)).toString();
            } else {
                hourlyWage = "0.0";
            }
        }
        // These are reset before the call so that values from an earlier refresh are not passed
        // in; calculateTotals returns the new ones.
        workdayHours = 0.0;
        restdayHours = 0.0;
        holidayHours = 0.0;
        FragmentActivity activity = getActivity();
        DbManager dbManager = DbManager.getInstance();
        dbManager.open();
        // A helper for the Overtime table is built on every refresh, with a CREATE statement
        // naming the columns that the queries read; refreshOvertimeText reuses this instance.
        overtimeDbHelper = new DatabaseHelper(activity, "Overtime", "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");
        // The first key is the year and month fields joined with 年 and 月. The second is the
        // checkingTime text up to its first '-', minus its first three characters, so that part
        // needs at least three characters or substring throws. The result holds the workday,
        // rest-day and holiday hours at indexes 0, 1 and 2.
        Double[] calculate = OvertimeCalculator.getInstance().calculateTotals(overtimeDbHelper, workdayHours, restdayHours, holidayHours,
                AppUtils.getDateField(1) + "年" + AppUtils.getDateField(2) + "月", checkingTime.getText().toString().split("-")[0].substring(3));
        workdayHours = calculate[0];
        restdayHours = calculate[1];
        holidayHours = calculate[2];
        //加班计算
        //工作日、休息日和节假日的加班总时长
        AppData.totalOvertimeHours = workdayHours + restdayHours + holidayHours;
        //加班费 = 小时时薪 x 加班时长 x 倍数
        AppData.overtimeWage = Double.parseDouble(hourlyWage) * workdayHours +
                Double.parseDouble(hourlyWage) * restdayHours * 2.0 +
                Double.parseDouble(hourlyWage) * holidayHours * 3.0;
        //从薪资表查找本月数据
        FragmentActivity activity1 = getActivity();
        DbManager dbManager1 = DbManager.getInstance();
        dbManager1.open();
        wageDbHelper = new DatabaseHelper(activity1, "WageStatistics", "create table WageStatistics(WageStatisticsId integer primary key autoincrement,monthtime varchar,base_pay varchar,overtime_wage varchar,take_working varchar,Other_subsidies varchar,other_deductions varchar,leave_for_personal_affairs varchar,social_security varchar,accumulation_fund varchar,income_tax varchar)");
        // Looks up this month's WageStatistics row by the same year-month key; null means no row
        // is saved for the month.
        wageStatisticsHelper = RecordDao.getInstance().queryWageStatistics(wageDbHelper, AppUtils.getDateField(1) + "年" + AppUtils.getDateField(2) + "月");
        //如果本月薪资表数据为空
        if (wageStatisticsHelper == null) {
            //前提是录入基本数据
            if (!TextUtils.isEmpty(AppUtils.getValue(getActivity(), "salary"))) {
                //预期收入 = 录入薪资 + 加班收入
                AppData.totalWage = AppData.overtimeWage + Double.parseDouble(AppUtils.getValue(getActivity(), "salary"));
            } else {
                // Without a salary preference the expected income stays 0.0, even when the
                // overtime pay is positive.
                AppData.totalWage = 0.0;
            }
        } else {
            //用最新计算的加班费
            if (AppData.overtimeWage > 0) {
                // Only the in-memory record changes; when the computed pay is zero, the stored
                // overtime_wage is kept.
                wageStatisticsHelper.overtime_wage = AppUtils.formatNumber(AppData.overtimeWage);
            }
            //月收入为薪资表各项之和
            AppData.totalWage = (Double.parseDouble(wageStatisticsHelper.base_pay) + Double.parseDouble(wageStatisticsHelper.overtime_wage)) +
                    Double.parseDouble(wageStatisticsHelper.other_subsidies) + Double.parseDouble(wageStatisticsHelper.other_deductions) + Double.parseDouble(wageStatisticsHelper.leave_for_personal_affairs) +
                    Double.parseDouble(wageStatisticsHelper.social_security) + Double.parseDouble(wageStatisticsHelper.accumulation_fund) + Double.parseDouble(wageStatisticsHelper.income_tax);
        }
        //加班总收入
        income.setText(AppUtils.formatNumber(AppData.overtimeWage));
        //预期月收入
        incomeMonth.setText(AppUtils.formatNumber(AppData.totalWage));
        //加班总时长
        workHour.setText(AppUtils.formatNumber(AppData.totalOvertimeHours));

    }

    public final void refreshOvertimeText() {
        Log.e("TAG", theseTwoDays.getText().toString());
        // Fetches the Overtime rows whose date column equals the day shown in theseTwoDays; only
        // the first row is displayed.
        List<OvertimeRecord> overtimeList = RecordDao.getInstance().queryOvertime(overtimeDbHelper, "date", theseTwoDays.getText().toString());
        if (overtimeList.size() > 0) {
            overtimeTextRel.setVisibility(View.VISIBLE);
            yesterdayBtn.setVisibility(View.GONE);
            // The three labels map the entry's multiple to 1x, 2x and 3x pay; a multiple that
            // matches none of them leaves money showing its previous text.
            String times = getResources().getString(R.string.p1dt);
            String sT = getResources().getString(R.string.p2dt);
            String lT = getResources().getString(R.string.p3dt);
            redouble.setText(overtimeList.get(0).multiple);
            // Minutes are added as a fraction of an hour, so 2 h 30 min gives 2.5.
            hour.setText(AppUtils.formatNumber(overtimeList.get(0).hour + ((double) overtimeList.get(0).minute / 60)) + "小时");
            if (overtimeList.get(0).multiple.equals(times)) {
                money.setText(AppUtils.formatNumber(Double.parseDouble(hourlyWage) * ((double) overtimeList.get(0).hour + ((double) overtimeList.get(0).minute / 60))) + "元");
            }
            if (overtimeList.get(0).multiple.equals(sT)) {
                // For example, 2.5 hours at hourlyWage 28.41 and the double rate give 28.41 × 5 =
                // 142.05.
                money.setText(AppUtils.formatNumber(Double.parseDouble(hourlyWage) * (2 * ((double) overtimeList.get(0).hour + ((double) overtimeList.get(0).minute / 60)))) + "元");
            }
            if (overtimeList.get(0).multiple.equals(lT)) {
                money.setText(AppUtils.formatNumber(Double.parseDouble(hourlyWage) * (3 * ((double) overtimeList.get(0).hour + ((double) overtimeList.get(0).minute / 60)))) + "元");
            }
        } else {
            // With no entry for the day, the add button takes the place of the result panel.
            overtimeTextRel.setVisibility(View.GONE);
            yesterdayBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives clicks from the six views wired in OvertimeFragment_ViewBinding and branches on the
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_salary:
                startActivity(new Intent(getActivity(), SalaryActivity.class));
                break;
            case R.id.yesterday_btn:
                // The popup gets the shown date. Its callback copies the static selectedDate into
                // theseTwoDays, recomputes everything and forces the result panel to show.
                DialogHelper.getInstance().showPopup(getActivity(), mainView, theseTwoDays.getText().toString(), new ViewClickHandler() {
                    @Override
                    public void onClick(View view) {
                        theseTwoDays.setText(selectedDate);
                        refreshData();
                        refreshOvertimeText();
                        yesterdayBtn.setVisibility(View.GONE);
                        overtimeTextRel.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.calendar:
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                // The calendar and statistics screens both receive checkingTime's text under the
                // "time" extra.
                intent.putExtra("time", checkingTime.getText().toString());
                startActivity(intent);
                break;
            case R.id.statistics:
                Intent intent1 = new Intent(getActivity(), StatisticsActivity.class);
                intent1.putExtra("time", checkingTime.getText().toString());
                startActivity(intent1);
                break;
            case R.id.triangle_right:
                // Moves to AppUtils.getDateString(0), greys the right arrow and re-enables the
                // left one. Only refreshOvertimeText runs, because refreshData never reads the
                // chosen day.
                triangleRight.setImageResource(R.mipmap.triangle_right_gray);
                triangleLeftGray.setImageResource(R.mipmap.triangle_left);
                theseTwoDays.setText(AppUtils.getDateString(0));
                selectedDate = AppUtils.getDateString(0);
                refreshOvertimeText();
                break;
            case R.id.triangle_left_gray:
                // Reverses the right arrow's change: it returns to getDateString(1), the day set
                // in onCreateView.
                triangleLeftGray.setImageResource(R.mipmap.triangle_left_gray);
                triangleRight.setImageResource(R.mipmap.triangle_right);
                theseTwoDays.setText(AppUtils.getDateString(1));
                selectedDate = AppUtils.getDateString(1);
                refreshOvertimeText();
                break;
        }
    }
}
