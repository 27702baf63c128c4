/*
 * Shows overtime pay for a period: it reads the hours worked at the 1x, 2x and 3x pay multiples,
 * prices them at an hourly rate, fills three rows of text views and animates an arc toward the
 * total pay. The load always goes through the handler. onCreateView and setUserVisibleHint post a
 * message, and the handler calls loadOvertime with false, which reads the rate, queries the
 * database through OvertimeCalculator and runs updateSummary. The handler then starts the
 * animation. The fields hours1 to hours3, overtimeRate, totalSalary and progress are written by
 * that load and read by the animation listeners, so the load must finish before the animation
 * starts.
 */
package com.example.xuanyin.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xuanyin.R;
import com.youzh.ArcProgressBar;

import app.common.base.util.AppUtils;
import app.presenter.AppData;
import app.core.OvertimeCalculator;
import app.core.DatabaseHelper;
import app.core.DbManager;

import java.text.DecimalFormat;

public class StatisticsFragment extends Fragment {

    public ArcProgressBar arcProgressBar;

    public DatabaseHelper database;
    public Unbinder unbinder;
    // 时薪
    public String overtimeRate;
    /**
     * Overtime hours for the 1x, 2x and 3x multiples, filled from calculateTotals; totalSalary is
     * their priced sum, set in updateSummary and read by the animation.
     */
    public Double hours1 = (double) 0, hours2 = (double) 0, hours3 = (double) 0, totalSalary = (double) 0;
    public Activity activity;
    /**
     * Hours as a whole percent of a 66-hour scale; it can exceed 100, since only the animation
     * target is capped.
     */
    public int progress;
    /**
     * Start and end of the period, read from the fragment arguments and written back into them by
     * loadOvertime.
     */
    public String time;
    public String time2;
    //获取TextView
    public TextView multiple1;
    public TextView osh1;
    public TextView sum1;
    public TextView hourNumber1;

    public TextView multiple2;
    public TextView osh2;
    public TextView sum2;
    public TextView hourNumber2;

    public TextView multiple3;
    public TextView osh3;
    public TextView sum3;
    public TextView hourNumber3;
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that comes while there is no view (not made yet, or gone) loads nothing.
            if (getView() == null) return;
            // Passing false does the real load, with the period taken from AppData.currentMonth
            // and AppData.currentDay rather than from this fragment's arguments.
            loadOvertime(AppData.currentMonth, AppData.currentDay, false);
            //进度条进度计算
            progress = (int) ((hours1 + hours2 + hours3) / 66 * 100);
            // The animated value stops at 100, but the duration uses the uncapped percentage at 50
            // ms per point, so 121 runs for 6050 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress >= 100 ? 100 : progress);
            valueAnimator.setDuration(progress * 50);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The views may be unbound by the time a frame arrives; the progress check
                    // also keeps totalSalary / progress from dividing by zero.
                    if (arcProgressBar != null && totalSalary > 0 && progress > 0) {
                        int mCurrentValue = (int) valueAnimator.getAnimatedValue();
                        DecimalFormat decimalFormat = new DecimalFormat("0");
                        // This is the salary for one percent of progress, rounded to a whole
                        // number. For example, 300 / 50 gives 6, so each step shows 6 times the
                        // current value. Under 0.66 hours progress is 0: no steps run, the arc
                        // stays empty and the end shows the amount.
                        int num = Integer.parseInt(decimalFormat.format(totalSalary / progress));
                        // The label counts up in steps of num alongside the arc, so it only
                        // approximates the total until the end listener replaces it.
                        String str = "" + AppUtils.formatNumber((double) (num * mCurrentValue));
                        arcProgressBar.setProgress((int) valueAnimator.getAnimatedValue());
                        arcProgressBar.setProgressDesc(str);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Swaps the stepped label for the exact total once the animation ends; with no
                    // pay the label keeps what it last showed.
                    if (arcProgressBar != null && totalSalary > 0) {
                        arcProgressBar.setProgressDesc("" + AppUtils.formatNumber(totalSalary) + "");
                    }
                }
            });
            valueAnimator.start();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both period strings stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.time = bundle.getString("time");
            this.time2 = bundle.getString("time2");
        }
    }

    /**
     * 实例化视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With true this only posts a message, so the real load runs later from the handler, after
        // this view has been returned.
        loadOvertime(time, time2, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the handler's getView check and the animation's null checks
        // depend on this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        if (isVisible) {
            // Marks tab 1 in AppData and posts a reload; if the hint comes before the view exists,
            // the handler skips the message.
            AppData.selectedTab = 1;
            handler.sendEmptyMessage(1);
        }
        super.setUserVisibleHint(isVisible);
    }

    // 重新加载页面
    public void loadOvertime(String time, String time2, boolean isAgain) {
        // This branch only schedules the reload, and the handler then calls back here with false.
        if (isAgain) {
            handler.sendEmptyMessage(1);
        } else {
            this.time = time;
            //传递时间段
            Bundle bundle = getArguments();
            // Keeps the arguments in step with the period last loaded.
            if (bundle != null) {
                bundle.putString("time", time);
                bundle.putString("time2", time2);
            }
            // 初始化数据
            hours1 = hours2 = hours3 = 0.0;
            overtimeRate = AppUtils.getValue(activity, "overtime");
            // The rate comes from the stored overtime value, else from salary / 176, else it is 0.
            if (TextUtils.isEmpty(overtimeRate)) {
                if (TextUtils.isEmpty(AppUtils.getValue(activity, "salary"))) {
                    overtimeRate = "0";
                } else {
                    // When no hourly rate is set, it is taken from the monthly salary divided by
                    // 176, to the cent. For example, 5000 gives 28.41. This parse throws if the
                    // salary is not a number.
                    overtimeRate = AppUtils.formatNumber(Double.parseDouble(AppUtils.getValue(activity, "salary")) / 176);
                }
            }
            // 打开数据库
            DbManager.getInstance().open();
            // The helper is set up for an Overtime table with date, hour, minute, multiple, time
            // and classes columns, which calculateTotals reads.
            database = new DatabaseHelper(activity, "Overtime", "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");
            // 传递参数
            Double[] res = OvertimeCalculator.getInstance().calculateTotals(database, hours1, hours2, hours3, time, time2);
            hours1 = res[0];
            hours2 = res[1];
            hours3 = res[2];
            // 设置界面显示
            updateSummary();
            arcProgressBar.refresh();
        }
    }

    /**
     * 在界面上显示汇总数据
     */

     public void updateSummary(){
         //时薪
         osh1.setText(Double.parseDouble(overtimeRate)*1+getResources().getString(R.string.statistics_yuan));
         // Each row shows the rate times its multiple, then hours × rate × multiple after a yen
         // sign, then the hours; rate 20 with 3 hours at 2x gives 40.0, ¥ and 120, and 3 hours.
         // The parse throws if the stored rate is not a number.
         sum1.setText("\u00a5"+ AppUtils.formatNumber(hours1*Double.parseDouble(overtimeRate)*1));
         hourNumber1.setText(AppUtils.formatNumber(hours1)+getResources().getString(R.string.statistics_hour));

         osh2.setText(Double.parseDouble(overtimeRate)*2+getResources().getString(R.string.statistics_yuan));
         sum2.setText("\u00a5"+ AppUtils.formatNumber(hours2*Double.parseDouble(overtimeRate)*2));
         hourNumber2.setText(AppUtils.formatNumber(hours2)+getResources().getString(R.string.statistics_hour));

         osh3.setText(Double.parseDouble(overtimeRate)*3+getResources().getString(R.string.statistics_yuan));
         sum3.setText("\u00a5"+ AppUtils.formatNumber(hours3*Double.parseDouble(overtimeRate)*3));
         hourNumber3.setText(AppUtils.formatNumber(hours3)+getResources().getString(R.string.statistics_hour));

        // The three rows summed: rate 20 with 2, 3 and 1 hours gives 40 + 120 + 60 = 220; the
        // value is also copied into AppData.totalSalary for use outside this fragment.
        totalSalary = hours1 * Double.parseDouble(overtimeRate)
                + (hours2 * Double.parseDouble(overtimeRate) * 2
                + hours3 * Double.parseDouble(overtimeRate) * 3);
         AppData.totalSalary=totalSalary;
    }

}
