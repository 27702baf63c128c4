/*
 * Click handler that reaches into a CalendarFragment's public mCalendarView field. The fragment is
 * held strongly for as long as the listener lives.
 */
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
        // Takes the calendar view back to today.
        this.fragment.mCalendarView.scrollToCurrent();
    }
}
