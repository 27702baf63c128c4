/*
 * Computes this month's overtime hours, overtime pay and total wage every time the main screen
 * resumes, and sets up its tab pager once in initView. onResume reads the stored checking,
 * overtime and salary values and totals three kinds of overtime from the Overtime table through
 * OvertimeCalculator. It then looks up the month's WageStatistics record to decide how the total
 * is formed. Results go to static AppData fields and the static checkDate, where other screens
 * read them.
 */
package com.example.xuanyin.ui.activity;

import am.widget.basetabstrip.BaseTabStrip;
import am.widget.gradienttabstrip.GradientTabStrip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;
import com.example.xuanyin.ui.adapter.GradientTabStripAdapter;
import com.tencent.bugly.Bugly;

import app.common.base.util.AppUtils;
import app.presenter.AppData;
import lib.ads.sdk.model.record.WageRecord;
import app.core.OvertimeCalculator;
import app.core.DatabaseHelper;
import app.core.RecordDao;
import app.core.DbManager;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BaseTabStrip.OnItemClickListener {
    //有薪加班时薪
    public String overtimeRate = "0";
    //本月正常加班
    public Double normalPay = 0.00;
    //本月双休加班
    public Double doublePay = 0.00;
    //本月节假日加班
    public Double triplePay = 0.00;
    //由checking记录转换出的日期
    public static String checkDate;
    //本月的工资记录
    public WageRecord wageRecord;
    //Overtime表
    public DatabaseHelper overtimeHelper;
    //WageStatistics表
    public DatabaseHelper wageHelper;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any exception during tab setup is printed and swallowed, which leaves the screen without
        // a working pager rather than crashing it.
        try {
            //checking未设置或为“0”时，写入当前日期值
            if (TextUtils.isEmpty(AppUtils.getValue(this, "checking")) || AppUtils.getValue(this, "checking").equals("0")) {
                // A stored "0" counts as unset, so both cases are replaced by getDateField(3) as
                // text, which onResume later formats into checkDate.
                AppUtils.putValue(this, "checking", AppUtils.getDateField(3) + "");
            }
            //设置tab适配器
            tabAdapter = new GradientTabStripAdapter(MainActivity.this, this.getSupportFragmentManager());
            // One adapter instance feeds both the pager and the strip, so pages and tabs stay in
            // step.
            tabVp.setAdapter(tabAdapter);
            gtsGtsTabs.setAdapter(tabAdapter);
            // 将ViewPager与OnPageChangeListener进行绑定
            tabVp.addOnPageChangeListener(this);
            // 将ViewPager与gtsGtsTabs进行绑定
            gtsGtsTabs.bindViewPager(tabVp);
            //点击不同tab，跳转
            gtsGtsTabs.setOnItemClickListener(this);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onResume() {
        // Everything below reruns on every resume, so a salary or overtime value changed on the
        // salary screen shows up on return.
        super.onResume();
        //读取checking记录
        checkDate = AppUtils.formatCheckDate(AppUtils.getValue(this, "checking"));
        //读取加班时薪，未设置时按月薪/176计算
        overtimeRate = AppUtils.getValue(this, "overtime");
        if (TextUtils.isEmpty(overtimeRate)) {
            //已设置月薪
            if (!TextUtils.isEmpty(AppUtils.getValue(this, "salary"))) {
                // With no stored rate, it is derived from salary to the cent: "5000" gives
                // 5000 / 176 = 28.41, and a salary with a decimal point is read as it is.
                overtimeRate = AppUtils.formatNumber((Double.parseDouble(AppUtils.getValue(this, "salary"))) / 176);
            } else {
                overtimeRate = "0.0";
            }
        }

        // 重置三类加班时长
        normalPay = 0.0;
        doublePay = 0.0;
        triplePay = 0.0;

        // 有关数据库的操作
        DbManager.getInstance().open();

        //执行数据库查询操作，查询Overtime表
        overtimeHelper = new DatabaseHelper(this, "Overtime",
                "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer," +
                        "minute integer,multiple varchar,time varchar,classes varchar)");

        //统计本月三类加班时长
        OvertimeCalculator helper = OvertimeCalculator.getInstance();
        //统计结果
        Double[] result = helper.calculateTotals(overtimeHelper, normalPay, doublePay, triplePay, AppUtils.getDateField(1) + "年" + AppUtils.getDateField(2) + "月", checkDate.split("-")[0].substring(3));

        // The three Doubles were passed by value, so the results come back only through this
        // array, read here as normal, double and triple pay. The query used the month key and the
        // text before checkDate's first "-" with its first three characters dropped.
        normalPay = result[0];
        doublePay = result[1];
        // These totals feed the wage formula below, which weights the hours by 1, 2 and 3 times
        // the rate: a rate of 28 with 10, 4 and 1 hours gives 280 + 224 + 84 = 588.
        triplePay = result[2];
        //计算 本月总加班数
        AppData.totalOvertimeHours = normalPay + doublePay + triplePay;
        //计算加班工资
        AppData.overtimeWage = Double.parseDouble(overtimeRate) * normalPay + Double.parseDouble(overtimeRate) * doublePay * 2 + Double.parseDouble(overtimeRate) * triplePay * 3;

        //执行数据库查询操作，查询WageStatistics表
        DbManager.getInstance().open();
        // The wage record is looked up with the same month-key string as the overtime query, so
        // both tables must store months in exactly that form.
        wageHelper = new DatabaseHelper(this, "WageStatistics",
                "create table WageStatistics(WageStatisticsId integer primary key autoincrement,monthtime varchar," +
                        "base_pay varchar,overtime_wage varchar,take_working varchar,Other_subsidies varchar," +
                        "other_deductions varchar,leave_for_personal_affairs varchar,social_security varchar," +
                        "accumulation_fund varchar,income_tax varchar)");
        //查询本月的工资记录数据库
        wageRecord = RecordDao.getInstance().queryWageStatistics(wageHelper, AppUtils.getDateField(1) + "年" + AppUtils.getDateField(2) + "月");
        if (null == wageRecord) {
            // With no record, the total is overtime pay plus the stored salary. With no salary
            // stored, the total is zero, so overtime pay is dropped as well.
            if (!TextUtils.isEmpty(AppUtils.getValue(this, "salary"))) {
                AppData.totalWage = AppData.overtimeWage + Double.parseDouble(AppUtils.getValue(this, "salary"));
            } else {
                AppData.totalWage = 0;
            }
        } else {
            double overtimeWage = AppData.overtimeWage;
            // A positive overtime wage replaces the record's value on this in-memory object only;
            // nothing here writes it back. The total then adds all eight fields as stored, and any
            // non-numeric one makes parseDouble throw.
            if (overtimeWage > 0) {
                wageRecord.overtime_wage = AppUtils.formatNumber(AppData.overtimeWage);
            }
            //计算合计工资：记录中各项之和
            AppData.totalWage = Double.parseDouble(wageRecord.base_pay) + Double.parseDouble(wageRecord.overtime_wage) +
                    Double.parseDouble(wageRecord.other_subsidies) + Double.parseDouble(wageRecord.other_deductions) + Double.parseDouble(wageRecord.leave_for_personal_affairs) +
                    Double.parseDouble(wageRecord.social_security) + Double.parseDouble(wageRecord.accumulation_fund) + Double.parseDouble(wageRecord.income_tax);
        }
    }

    //tab的适配器
    public GradientTabStripAdapter tabAdapter;


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

    }

    /**
     * ====================================================
     * 下面Override的方法来自于 OnPageChangeListener 监听器
     * ====================================================
     */

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * ====================================================
     * 下面Override的方法来自于 OnItemClickListener 监听器
     * ====================================================
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onSelectedClick(int position) {
    }

    @Override
    public void onDoubleClick(int position) {

    }




    /**
     * Filled by MainActivity_ViewBinding. initView dereferences it, so binding must happen before
     * initView runs.
     */
    public ViewPager tabVp;

    public GradientTabStrip gtsGtsTabs;
}
