package app.ui.listener;

import android.view.View;

import com.example.xuanyin.ui.fragment.CalendarFragment;

public class CalendarResetListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    public CalendarResetListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resets the calendar view through its a() method.
        this.fragment.mCalendarView.a();
    }
}
