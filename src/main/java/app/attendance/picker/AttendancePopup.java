/*
 * Bottom popup for one date where the user sets an overtime or a leave entry: hours and minutes on
 * two wheels, a shift, and either an overtime multiple or a leave type. The constructor loads any
 * stored row for the date from the Overtime and Leave tables and builds one working record per
 * kind. It wires tabs, wheels and option dialogs so that edits go to whichever record overtimeMode
 * selects. The hour, minute, shift and value widgets are shared by both tabs and repainted on each
 * tab switch. Confirm deletes the date's stored rows, passes both records for insertion, then
 * calls the caller's listener.
 */
package app.attendance.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.view.WheelView;

import app.presenter.AppData;
import app.common.base.util.AppUtils;
import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;
import app.core.DatabaseHelper;
import app.core.DbManager;
import app.core.RecordDao;
import app.core.RecordSync;

import java.util.Arrays;
import java.util.List;

public class AttendancePopup extends PopupWindow {
    //加班相关
    public String overtimeHour="0";
    /**
     * The hour and minute strings hold the last wheel picks per tab, so a tab switch can restore
     * them when no stored row exists; wheel listeners overwrite them.
     */
    public String overtimeMinute="0";
    //请假相关
    public String leaveHour="0";
    public String leaveMinute="0";
    public String leaveType="事假";
    //倍数和班次
    public String overtimeMultiple="1.0倍";

    /**
     * Shift and value fallbacks restored on tab switch without a stored row; showOptionDialog's OK
     * button updates them.
     */
    public String leaveShift="白班";;
    public String overtimeShift="白班";
    //是否为加班状态
    public boolean overtimeMode = true;
    public View rootview;
    public WheelView hourWheelView;
    public WheelView minuteWheelView;
    public TextView tvCancle;
    public TextView tvComfirm;
    public TextView tvEvalue;
    public TextView tvShiftTitle;
    public TextView tvHourSetting;
    public TextView tvMinuteSetting;

    public TextView tvOvertimeTab;
    public TextView tvLeaveTab;
    public TextView tvType;
    public TextView tvValue;
    public TextView tvMultiple;
    /**
     * Helpers for the two tables; rows are matched by their date string column in queries and
     * deletes.
     */
    public DatabaseHelper overtimeDb;
    public DatabaseHelper leaveDb;
    /**
     * Records handed over on confirm; when a stored row exists they are the very same objects as
     * savedOvertime/savedLeave, so wheel and dialog edits also change what a tab switch repaints.
     */
    public OvertimeRecord overtimeRecord;
    public LeaveRecord leaveRecord;
    /**
     * First stored row for the date, or null; non-null makes confirm delete the date's rows first
     * and makes tab switches repaint from it.
     */
    public OvertimeRecord savedOvertime;
    public LeaveRecord savedLeave;
    /**
     * date must have dash-separated year, month and day parts, and the day part may carry a suffix
     * after "·" that is cut off; listener runs after a confirmed save.
     */
    public AttendancePopup(final Context context, final String date, final View.OnClickListener listener){
        rootview= LayoutInflater.from(context).inflate(R.layout.layout_popup_attendance,null);
        DbManager.getInstance().open();
        this.overtimeDb=new DatabaseHelper(context,"Overtime","create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");
        DbManager.getInstance().open();
        this.leaveDb=new DatabaseHelper(context,"Leave","create table Leave(LeaveId integer primary key autoincrement,date varchar,hour integer,minute integer,type varchar,time varchar,classes varchar)");
        overtimeRecord=new OvertimeRecord();
        leaveRecord=new LeaveRecord();

        // Only the first row returned for the date is used for each kind.
        List<OvertimeRecord> overtimeList=RecordDao.getInstance().queryOvertime(overtimeDb,"date",date);
        List<LeaveRecord> leaveList=RecordDao.getInstance().queryLeave(leaveDb,"date",date);
        if(overtimeList.size()>0){
            savedOvertime=overtimeList.get(0);
        }
        if(leaveList.size()>0){
            savedLeave=leaveList.get(0);
        }
        overtimeRecord.date=date;
        leaveRecord.date=date;
        // Leading zeros are stripped before parsing: a month part of 03 becomes 3, while 10 is
        // kept as is. substring(1,2) keeps one character, so a zero-padded part is taken to be two
        // digits.
        String year=date.split("-")[0];
        String m1=date.split("-")[1];
        String month=m1;
        if(m1.startsWith("0")){
            month=m1.substring(1,2);
        }
        String m2=date.split("-")[2];
        String day=m2.split("·")[0];
        if(day.startsWith("0")){
            day=day.substring(1,2);
        }
        // Both fresh records get the same formatted time; it is kept only when no stored row
        // replaces the record.
        leaveRecord.time= AppUtils.formatDate(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day));
        overtimeRecord.time= AppUtils.formatDate(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day));
            // A stored row replaces the fresh record entirely, so its own date, time, hour, minute
            // and labels are what gets saved unless edited.
            if(savedOvertime!=null){
                overtimeRecord=savedOvertime;
            }
            if(savedLeave!=null){
                leaveRecord=savedLeave;
            }

        TextView txtTitle=rootview.findViewById(R.id.txt_title);
        tvOvertimeTab=rootview.findViewById(R.id.tv_overtime_tab);
        txtTitle.setText(date);
        tvLeaveTab=rootview.findViewById(R.id.tv_leave_tab);
        RelativeLayout shiftSetting=rootview.findViewById(R.id.layout_shift_setting);
        RelativeLayout multipleSetting=rootview.findViewById(R.id.layout_multiple_setting);
        tvShiftTitle=rootview.findViewById(R.id.tv_shift_title);
        tvHourSetting=rootview.findViewById(R.id.tv_hour_setting);
        tvEvalue=rootview.findViewById(R.id.tv_e_value);
        tvType=rootview.findViewById(R.id.evalue_type);
        tvMultiple=rootview.findViewById(R.id.tv_multiple);
        tvMinuteSetting=rootview.findViewById(R.id.tv_minute_setting);
        hourWheelView=rootview.findViewById(R.id.wheel_view_hour_setting);
        minuteWheelView=rootview.findViewById(R.id.wheel_view_minute_setting);
        // Without a stored record, the initial value and shift come from the layout's default
        // text; a stored record keeps its own, applied at the end of the constructor.
        if(savedOvertime==null){
            overtimeRecord.multiple=tvMultiple.getText().toString();
            overtimeRecord.classes=tvEvalue.getText().toString();
        }
        if(savedLeave==null){
            leaveRecord.type="事假";
            leaveRecord.classes=tvEvalue.getText().toString();
        }
        //加班和请假切换
        tvOvertimeTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // tvType's label doubles as the mode marker that the value click handler and
                // showOptionDialog compare against. With a stored row the shared widgets show its
                // values; otherwise the last in-memory picks are shown.
                tvType.setText("加班倍数");
                tvMultiple.setText("工作日1.0倍");
                Log.e("TAG", "onClick: "+Integer.parseInt(overtimeMinute)+"aaa"+AppData.itemHeight);
                overtimeMode=true;
                tvLeaveTab.setTextColor(context.getResources().getColor(R.color.button_normal_bg));
                tvOvertimeTab.setTextColor(context.getResources().getColor(R.color.white));
                if(savedOvertime!=null){
                    tvHourSetting.setText(savedOvertime.hour+"小时");
                    tvMinuteSetting.setText(savedOvertime.minute+"分钟");
                    tvMultiple.setText(savedOvertime.multiple);
                    tvEvalue.setText(savedOvertime.classes);
                    // Each wheel is placed by index and scrolled by index times
                    // AppData.itemHeight; for example hour 3 scrolls down 3*itemHeight pixels.
                    hourWheelView.setCurrentItem(savedOvertime.hour);
                    hourWheelView.scrollTo(0,savedOvertime.hour*AppData.itemHeight);
                    minuteWheelView.scrollTo(0,savedOvertime.minute*AppData.itemHeight);
                    minuteWheelView.setCurrentItem(savedOvertime.minute);
                    minuteWheelView.setSeletion(savedOvertime.minute);
                    hourWheelView.setSeletion(savedOvertime.hour);
                }else {
                    hourWheelView.setCurrentItem(Integer.parseInt(overtimeHour));
                    hourWheelView.scrollTo(0,Integer.parseInt(overtimeHour)*AppData.itemHeight);
                    minuteWheelView.scrollTo(0,Integer.parseInt(overtimeMinute)*AppData.itemHeight);
                    minuteWheelView.setCurrentItem(Integer.parseInt(overtimeMinute));
                    minuteWheelView.setSeletion(Integer.parseInt(overtimeMinute));
                    hourWheelView.setSeletion(Integer.parseInt(overtimeHour));
                    tvHourSetting.setText(Integer.parseInt(overtimeHour)+"小时");
                    tvMinuteSetting.setText(Integer.parseInt(overtimeMinute)+"分钟");
                    tvMultiple.setText(overtimeMultiple);
                    tvEvalue.setText(overtimeShift);
                    // Only this branch copies the shown multiple and shift into overtimeRecord;
                    // with a stored row the record already holds them.
                    overtimeRecord.multiple=tvMultiple.getText().toString();
                    overtimeRecord.classes=tvEvalue.getText().toString();
                }

            }
        });
        tvLeaveTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Mirror of the overtime tab. Without a stored row, only the type is copied into
                // leaveRecord, and its shift stays as the constructor or the dialog set it.
                tvType.setText("请假类型");
                tvMultiple.setText("事假");
                overtimeMode=false;
                tvLeaveTab.setTextColor(context.getResources().getColor(R.color.white));
                tvOvertimeTab.setTextColor(context.getResources().getColor(R.color.button_normal_bg));
                if(savedLeave!=null) {
                    hourWheelView.setCurrentItem(savedLeave.hour);
                    hourWheelView.scrollTo(0,savedLeave.hour*AppData.itemHeight);
                    minuteWheelView.scrollTo(0,savedLeave.minute*AppData.itemHeight);

                    minuteWheelView.setCurrentItem(savedLeave.minute);
                    minuteWheelView.setSeletion(savedLeave.minute);
                    hourWheelView.setSeletion(savedLeave.hour);
                    tvHourSetting.setText(savedLeave.hour + "小时");
                    tvMinuteSetting.setText(savedLeave.minute + "分钟");
                    tvMultiple.setText(savedLeave.type);
                    tvEvalue.setText(savedLeave.classes);
                } else {
                    hourWheelView.setCurrentItem(Integer.parseInt(leaveHour));
                    hourWheelView.scrollTo(0,Integer.parseInt(leaveHour)*AppData.itemHeight);
                    minuteWheelView.scrollTo(0,Integer.parseInt(leaveMinute)*AppData.itemHeight);

                    minuteWheelView.setCurrentItem(Integer.parseInt(leaveMinute));
                    minuteWheelView.setSeletion(Integer.parseInt(leaveMinute));
                    hourWheelView.setSeletion(Integer.parseInt(leaveHour));
                    tvHourSetting.setText(Integer.parseInt(leaveHour) + "小时");
                    tvMinuteSetting.setText(Integer.parseInt(leaveMinute) + "分钟");
                    tvMultiple.setText(leaveType);
                    tvEvalue.setText(leaveShift);
                    leaveRecord.type=leaveType;
                }
            }
        });
        tvEvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title is tvShiftTitle's text, which showOptionDialog matches against
                // its shift case.
                showOptionDialog(context,AppData.shiftOptions, tvShiftTitle.getText().toString(),tvEvalue);
            }
        });
        tvMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overtime label offers multiples; any other label offers leave types.
                if(tvType.getText().equals("加班倍数")){
                    showOptionDialog(context,AppData.overtimeMultipleOptions, tvType.getText().toString(),tvMultiple);
                }else {
                    showOptionDialog(context,AppData.leaveTypeOptions, tvType.getText().toString(),tvMultiple);
                }
            }
        });

        // The listeners parse each picked item with Integer.parseInt, so every hour and minute
        // option must be a plain integer string.
        hourWheelView.setOffset(1);
        hourWheelView.setItems(Arrays.asList(AppData.hourOptions));
        hourWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, final String item) {
                // A pick updates the shared label and only the record of the current mode; for
                // example item 2 in leave mode sets leaveHour to "2" and leaveRecord.hour to 2.
                tvHourSetting.setText(item+"小时");
                if(overtimeMode){
                    overtimeHour=item;
                    overtimeRecord.hour=Integer.parseInt(item);
                }else
                {
                    leaveHour =item;
                    leaveRecord.hour=Integer.parseInt(item);
                }
            }
        });
        minuteWheelView.setOffset(1);
        minuteWheelView.setItems(Arrays.asList(AppData.minuteOptions));
        minuteWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Same routing as the hour wheel, decided by overtimeMode at the moment of the
                // pick.
                tvMinuteSetting.setText(item+"分钟");
                if(overtimeMode){
                    overtimeMinute=item;
                    overtimeRecord.minute=Integer.parseInt(item);
                }
                else{
                    leaveMinute =item;
                    leaveRecord.minute=Integer.parseInt(item);
                }
            }
        });

        //取消和确定
        tvCancle=rootview.findViewById(R.id.tv_Cancle);
        tvComfirm=rootview.findViewById(R.id.tv_Confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only if a row was found when the popup opened. Both records are
                // then passed for insertion, even when only one tab was edited.
                if(savedOvertime!=null){
                    overtimeDb.delete("date",date);
                }
                if(savedLeave!=null){
                    leaveDb.delete("date",date);
                }
                String evalue=leaveRecord.type+leaveRecord.classes;
                RecordSync.getInstance().insertOvertime(overtimeDb,overtimeRecord);
                RecordSync.getInstance().insertLeave(leaveDb,leaveRecord);

                // The caller's listener runs after the inserts and before the popup closes.
                listener.onClick(v);
                dismiss();
            }
        });

        // 设置窗口点击外部可以dismiss

        this.setOutsideTouchable(true);
        // Every touch on the root is consumed. A release above the top of the content view closes
        // the popup, so tapping the dimmed area dismisses it.
        rootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final int y = rootview.findViewById(R.id.content).getTop();
                int eventY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && eventY < y)
                    dismiss();
                return true;
            }
        });
        this.setContentView(rootview);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AlertDialogBox);
        // The popup opens in overtime mode, so a stored overtime row is shown now; a stored leave
        // row appears only after the leave tab is tapped.
        if(savedOvertime!=null){
            hourWheelView.setCurrentItem(savedOvertime.hour);
            hourWheelView.scrollTo(0,savedOvertime.hour*AppData.itemHeight);
            hourWheelView.setSeletion(savedOvertime.hour);
            minuteWheelView.scrollTo(0,savedOvertime.minute*AppData.itemHeight);
            minuteWheelView.setCurrentItem(savedOvertime.minute);
            minuteWheelView.setSeletion(savedOvertime.minute);
            tvHourSetting.setText(savedOvertime.hour+"小时");
            tvMinuteSetting.setText(savedOvertime.minute+"分钟");
            tvMultiple.setText(savedOvertime.multiple);
            tvEvalue.setText(savedOvertime.classes);
        }
    }
    /**
     * Shows a wheel of options in an AlertDialog. On OK it writes the choice into tv and into the
     * field and record picked by the title and the current tvType label. options needs at least
     * two entries, since index 1 is preselected.
     */
    public final void showOptionDialog(Context context, String[] options, final String title, final TextView tv) {
        View wheelView= LayoutInflater.from(context).inflate(R.layout.layout_wheelview_dialog,null);
        final WheelView wheelViewDialog=wheelView.findViewById(R.id.wheel_view_dialog);
        wheelViewDialog.setOffset(2);
        wheelViewDialog.setItems(Arrays.asList(options));
        wheelViewDialog.setSeletion(1);
       // The one-element array lets the listener below change the pending choice. It starts at
       // options[1] to match the preselected row, so OK without scrolling picks that entry.
       final String[] selected = {tv.getText().toString()};
       selected[0] =options[1];
       wheelViewDialog.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
           @Override
           public void onSelected(int selectedIndex, String item) {
               Log.e("item", "onSelected: "+item);
               selected[0] =item;
           }
       });
        // There is no cancel button; closing the dialog any other way leaves tv and both records
        // unchanged.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheelView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tv.setText(selected[0]);
                        // The title tells shift from value and tvType tells overtime from leave; a
                        // title that matches no case changes only tv's text.
                        if(tvType.getText().equals("加班倍数")){
                            switch (title){
                                case "选择班次":
                                    overtimeShift = selected[0];
                                    overtimeRecord.classes=selected[0];
                                    break;
                                case "加班倍数":
                                    overtimeMultiple= selected[0];
                                    overtimeRecord.multiple=selected[0];
                                    break;
                            }
                        }else if(tvType.getText().equals("请假类型")){
                            switch (title){
                                case "选择班次":
                                    leaveShift = selected[0];
                                    leaveRecord.classes=selected[0];
                                    break;
                                case "请假类型":
                                    leaveType = selected[0];
                                    leaveRecord.type= selected[0];
                                    break;
                            }
                        }

                    }
                })
                .show();
    }
}
