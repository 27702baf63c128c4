/*
 * Summarises shift and leave records over one period that starts on a chosen day of a chosen month
 * and normally ends the day before that day in the next month. Within this class loading is
 * indirect: onCreateView and setUserVisibleHint post message 1 to the handler, whose handleMessage
 * calls loadRecords with flag false only while a view exists. That call parses the period from
 * AppData's month and day strings, resets the tally fields, reads the Overtime and Leave tables
 * and adds matching records to the tallies. showSummary then writes every tally into the TextViews
 * that ButterKnife bound. onDestroyView unbinds those views, so the tallies outlive the views,
 * which stay null until the next onCreateView.
 */
package com.example.xuanyin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xuanyin.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.base.util.AppUtils;
import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;
import app.presenter.AppData;
import app.core.DatabaseHelper;
import app.core.RecordDao;
import app.core.DbManager;

import java.util.List;

/**
 * Shows per-period totals of shift records and leave hours for the cycle that starts on
 * AppData.currentDay of AppData.currentMonth.
 */
public class ElseFragment extends Fragment{
    /**
     * Filled by ElseFragment_ViewBinding when ButterKnife.bind runs in onCreateView and set back
     * to null by unbind, so they are usable only between onCreateView and onDestroyView.
     */
    public TextView morningShift;
    public TextView dayShift;
    public TextView middleShift;
    public TextView nightShift;
    public TextView paidLeave;
    public TextView takeWorking;
    public TextView leaveForPersonalAffairs;
    public TextView sickLeave;
    public TextView Other;

    /**
     * Tally fields shared by loadRecords, which fills them, and showSummary, which prints them;
     * shift fields count records, leave fields hold hours as decimals.
     */
    public int morningShiftCount,dayShiftCount,middleShiftCount,nightShiftCount;//早中晚班计数
    /**
     * Each leave total grows by hour + minute / 60.0 per matching record, so 1 h 45 min adds 1.75.
     */
    public double paidLeaveHours,takeWorkingHours,leaveForPersonalAffairsHours,sickLeaveHours,otherHours;//休息类别时间

    /**
     * Kept from onAttach and used as the Context for both DatabaseHelper instances.
     */
    public Activity activity;
    public Unbinder unbinder;
    /**
     * Reassigned on every load, one helper per table.
     */
    public DatabaseHelper overtimeDb,leaveDb;

    @Override
    public void onAttach(Activity activity) {
        this.activity=activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
             bundle.getString("time");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_else, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Passing true only posts message 1, so the records are read after this view is returned,
        // when the handler finds getView() non-null.
        loadRecords(AppData.currentMonth,AppData.currentDay,true);
        return view;
    }

    /*加载记录并显示*/
    public void loadRecords(final String time, final String day, boolean flag) {
        // true only schedules a load; false does the load on the calling thread.
        if(flag){
            handler.sendEmptyMessage(1);
        }else{
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments are updated only when setArguments was called earlier, since a null
            // bundle is skipped.
            bundle.putString("time",time);
        }
        //设置开始日期
        int startYear = (Integer.parseInt(time.split(getResources().getString(R.string.year_unit))[0]));
        int endYear = (Integer.parseInt(time.split(getResources().getString(R.string.year_unit))[0]));
        int startMonth;
        int endMonth;
        // A month whose text starts with "0" takes the other branch, which parses only its second
        // digit.
        if (time.split(getResources().getString(R.string.year_unit))[1].split
                (getResources().getString(R.string.month_unit))[0].indexOf("0")!=0){
            startMonth = Integer.parseInt(time.split(getResources().getString(R.string.year_unit))[1]
                    .split(getResources().getString(R.string.month_unit))[0]);
            //如果跨越到下一年
            if (startMonth == 12) {
                endYear++;
                endMonth = 1;
            }else{
                endMonth = startMonth + 1;
            }
        }else{
            // substring(1, 2) drops the leading zero, so "07" gives 7.
            startMonth = Integer.parseInt(time.split(getResources().getString(R.string.year_unit))[1].
                    split(getResources().getString(R.string.month_unit))[0].substring(1, 2));
            // A month written with a leading zero is at most 09, so adding one never passes 12
            // here.
            endMonth = startMonth + 1;
        }
        int startDay;
        int endDay;
        //设置结束日期为下月的前一日
        if (day.indexOf("0")!=0){
            startDay = Integer.parseInt(day);
            endDay = startDay - 1;
        }else{
            // Same leading-zero handling as the month: "05" gives 5.
            startDay = Integer.parseInt(day.substring(1, 2));
            // A start day of "01" would give an end day of 0, so the period ends on the last day of
            // the start month instead.
            if(startDay==1){
                // For start month 2 and day "01" the end is daysInMonth(startYear, 2) in month 2;
                // resetting endYear and endMonth also undoes the year wrap set for month 12.
                endDay = AppUtils.daysInMonth(startYear, startMonth);//加载开始月份天数
                endYear = startYear;
                endMonth = startMonth;
            }else{
                endDay = startDay - 1;
            }
        }
        // Without this reset every handler message would add the same records again on top of the
        // previous totals.
        morningShiftCount=0;dayShiftCount=0;middleShiftCount=0;nightShiftCount=0;
        paidLeaveHours=0;takeWorkingHours=0;leaveForPersonalAffairsHours=0;sickLeaveHours=0;otherHours=0;
        //加载加班记录
        DbManager.getInstance().open();
        // The helper gets the table name and the SQL that creates it, including the time column
        // the period check below reads.
        overtimeDb = new DatabaseHelper(activity, "Overtime", "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");
        // The period filter and the shift tally below run in memory over the returned list.
        List<OvertimeRecord> overtimeRecords = RecordDao.getInstance().queryOvertime(overtimeDb, "", "");
        // A record counts when start <= day key <= end, comparing formatted dates as longs; this
        // needs AppUtils.formatDate to produce the same numeric layout stored in the time column.
        for (int i = 0; i < overtimeRecords.size(); i++) {
            if (Long.parseLong(AppUtils.formatDate
                    (startYear, startMonth, startDay)) <= Long.parseLong(overtimeRecords.get(i).time) &&
                    Long.parseLong(overtimeRecords.get(i).time) <= Long.parseLong(AppUtils.formatDate(endYear, endMonth, endDay))) {//判断是否符合时间区间
                // Labels come from string resources, so the classes column must hold exactly this
                // text for a record to be counted.
                String an = (getResources().getString(R.string.morning_shift));
                String zhong = (getResources().getString(R.string.day_shift));
                String wan = (getResources().getString(R.string.middle_shift));
                String yue = (getResources().getString(R.string.night_shift));
                // Only the first matching label is counted, and records whose shift matches none of
                // the four labels are ignored.
                if (overtimeRecords.get(i).classes.equals(an)) {
                    morningShiftCount++;
                } else if (overtimeRecords.get(i).classes.equals(zhong)) {
                    dayShiftCount++;
                } else if (overtimeRecords.get(i).classes.equals(wan)) {
                    middleShiftCount++;
                }else if (overtimeRecords.get(i).classes.equals(yue)) {
                    nightShiftCount++;
                }
            }
        }
        //加载休假记录
        DbManager.getInstance().open();
        // Same layout as Overtime except a type column replaces multiple; here type, not classes,
        // picks the leave category.
        leaveDb = new DatabaseHelper(activity,"Leave","create table Leave(LeaveId integer primary key autoincrement,date varchar,hour integer,minute integer,type varchar,time varchar,classes varchar)");
        List<LeaveRecord> leaveRecords = RecordDao.getInstance().queryLeave(leaveDb, "", "");
        for (int i = 0; i < leaveRecords.size(); i++) {
            // Same inclusive start-to-end check as for overtime records.
            if (Long.parseLong(AppUtils.formatDate
                    (startYear, startMonth, startDay)) <= Long.parseLong(leaveRecords.get(i).time) &&
                    Long.parseLong(leaveRecords.get(i).time) <= Long.parseLong(AppUtils.formatDate(endYear, endMonth, endDay))) {
                String faBao = (getResources().getString(R.string.paid_leave));
                String qinJia = (getResources().getString(R.string.compensatory_leave));
                String shiJia = (getResources().getString(R.string.personal_leave));
                String biantXia = (getResources().getString(R.string.sick_leave));
                String qiTa = (getResources().getString(R.string.other_leave));
                // Each category is tested by its own if, so a type equal to several labels would
                // be added to each of them.
                if (leaveRecords.get(i).type.equals(faBao)) {
                    // Hour 3, minute 20 adds 3 + 20 / 60.0, about 3.33, to the paid-leave total.
                    paidLeaveHours=Double.valueOf(leaveRecords.get(i).hour) + leaveRecords.get(i).minute / 60.0 + paidLeaveHours;
                }
                if (leaveRecords.get(i).type.equals(qinJia)) {
                    takeWorkingHours=Double.valueOf(leaveRecords.get(i).hour) + leaveRecords.get(i).minute / 60.0 + takeWorkingHours;
                }
                if (leaveRecords.get(i).type.equals(shiJia)) {
                    Log.e("TAG",leaveForPersonalAffairsHours +"ssss"+ AppUtils.formatNumber(leaveRecords.get(i).minute / 60.0));
                    leaveForPersonalAffairsHours=leaveRecords.get(i).minute / 60.0 + (double) leaveRecords.get(i).hour + leaveForPersonalAffairsHours;
                }
                if (leaveRecords.get(i).type.equals(biantXia)) {
                    sickLeaveHours=Double.valueOf(leaveRecords.get(i).hour) + leaveRecords.get(i).minute / 60.0 + sickLeaveHours;

                }
                if (leaveRecords.get(i).type.equals(qiTa)) {
                    otherHours=Double.valueOf(leaveRecords.get(i).hour) + leaveRecords.get(i).minute / 60.0 + otherHours;
                }
            }
        }
        // Runs only on the false path, after both tables have been tallied.
        showSummary();
    }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the handler skips later messages until the next
        // onCreateView.
        unbinder.unbind();
    }
    /**
     * Counts are shown as integers; hours go through AppUtils.formatNumber before the unit suffix
     * is appended.
     */
    public void showSummary() {
        // Needs the bound views, so it must run between onCreateView and onDestroyView; the
        // handler's getView() check keeps loads inside that window.
        morningShift.setText(morningShiftCount + getResources().getString(R.string.day_unit));
        dayShift.setText(dayShiftCount + getResources().getString(R.string.day_unit));
        middleShift.setText(middleShiftCount + getResources().getString(R.string.day_unit));
        nightShift.setText(nightShiftCount + getResources().getString(R.string.day_unit));
        paidLeave.setText(AppUtils.formatNumber(paidLeaveHours) + getResources().getString(R.string.hour_unit));
        takeWorking.setText(AppUtils.formatNumber(takeWorkingHours) + getResources().getString(R.string.hour_unit));
        leaveForPersonalAffairs.setText(AppUtils.formatNumber(leaveForPersonalAffairsHours) + getResources().getString(R.string.hour_unit));
        sickLeave.setText(AppUtils.formatNumber(sickLeaveHours) + getResources().getString(R.string.hour_unit));
        Other.setText(AppUtils.formatNumber(otherHours) + getResources().getString(R.string.hour_unit));
    }
    /** 在setUserVisibleHint()方法中获取数据
     * 不直接进行加载，而是调用handler发送消息，在handler中进行加载 */
    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that comes while there is no view (not made yet, or gone) loads nothing.
            if (getView() == null) return;
            // false makes loadRecords do the load instead of posting another message.
            loadRecords(AppData.currentMonth,AppData.currentDay,false);
        }
    };
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Marks this tab as selected in shared AppData before asking for a reload, so the
            // totals are rebuilt each time the page becomes visible.
            AppData.selectedTab=3;
            handler.sendEmptyMessage(1);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
