/*
 * Shows a calendar with labels for the selected day: onCreateView finds the views, sets the
 * listeners for the date label, the today control and the bonus control, registers itself for day
 * and year changes, and fills the labels once from the current selection. requestBonusData keeps
 * one ad request per fragment, and both the next request and onDestroy cut off the pending
 * callback of the previous one.
 */
package com.example.xuanyin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.bean.ad.AdResponse;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import app.ui.listener.CalendarAdCallback;
import app.ui.listener.CalendarBackListener;
import app.ui.listener.CalendarResetListener;
import app.ui.listener.CalendarToggleListener;
import lib.ads.sdk.request.AdManager;
import lib.ads.sdk.request.AdRequest;

/**
 * The calendar page: the selected day's labels, the year view on the date label, back to today,
 * and the bonus video ad.
 */
public class CalendarFragment extends Fragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    public CalendarView mCalendarView;
    public CalendarLayout mCalendarLayout;
    public TextView mTextMonthDay;
    public TextView mTextYear;
    public TextView mTextLunar;
    /**
     * Year of the last selected day, updated in onDateSelected.
     */
    public int curYear;
    public AdResponse adResponse;
    /**
     * The newest ad request, or null before the first; requestBonusData replaces it.
     */
    public AdRequest adRequest;

    /**
     * Asks for the bonus ad as the home page does; the callback opens the video.
     */
    public static void requestBonusData(CalendarFragment fragment) {
        // A request from an earlier tap is stopped as onDestroy stops it, so only the newest answers.
        if (fragment.adRequest != null) {
            fragment.adRequest.handler.removeCallbacks(fragment.adRequest.uiUpdateTask);
            fragment.adRequest.handler = null;
        }
        // Each call makes a new request through the AdManager for this fragment's activity, and
        // CalendarAdCallback receives the answer with this fragment.
        fragment.adRequest = AdManager.getInstance(fragment.getActivity()).createRequest("YOUR_AD_POSITION_ID");
        fragment.adRequest.request(new CalendarAdCallback(fragment));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        mCalendarView = view.findViewById(R.id.calendarView);
        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        mTextMonthDay = view.findViewById(R.id.tv_month_day);
        mTextYear = view.findViewById(R.id.tv_year);
        mTextLunar = view.findViewById(R.id.tv_lunar);
        mTextMonthDay.setOnClickListener(new CalendarToggleListener(this));
        view.findViewById(R.id.fl_current).setOnClickListener(new CalendarResetListener(this));
        view.findViewById(R.id.iv_bonus).setOnClickListener(new CalendarBackListener(this));
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        ((TextView) view.findViewById(R.id.tv_current_day)).setText(String.valueOf(mCalendarView.getCurDay()));
        // Fills the labels from the calendar's current selection before any tap; false marks this
        // as not a click.
        onDateSelected(mCalendarView.getSelectedCalendar(), false);
        return view;
    }

    @Override
    public void onDateSelected(Calendar calendarDay, boolean isClick) {
        // Both labels are made visible on every selection, so a day chosen after they were hidden
        // shows them again.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        // For example, month 3 and day 15 give "3月15日".
        mTextMonthDay.setText(calendarDay.getMonth() + "月" + calendarDay.getDay() + "日");
        mTextYear.setText(String.valueOf(calendarDay.getYear()));
        mTextLunar.setText(calendarDay.getLunar());
        curYear = calendarDay.getYear();
    }

    @Override
    public void onYearChange(int year) {
        // A year change writes the bare year into the month-day label, and the day text returns
        // only when a day is selected again.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending ad callback from reaching this page once it is gone.
        if (adRequest != null) {
            adRequest.handler.removeCallbacks(adRequest.uiUpdateTask);
            adRequest.handler = null;
        }
    }
}
