/*
 * Opens the year picker of a CalendarFragment's calendar on click, starting at curYear. Both
 * branches show the picker. Only when mCalendarLayout reports it is expanded does the listener
 * also hide the lunar and year labels and put the year in the month-day label.
 */
package app.ui.listener;

import android.view.View;

import com.example.xuanyin.ui.fragment.CalendarFragment;

public class CalendarToggleListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    public CalendarToggleListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (!this.fragment.mCalendarLayout.isExpand()) {
            this.fragment.mCalendarView.showYearSelectLayout(this.fragment.curYear);
        } else {
            this.fragment.mCalendarView.showYearSelectLayout(this.fragment.curYear);
            this.fragment.mTextLunar.setVisibility(View.GONE);
            this.fragment.mTextYear.setVisibility(View.GONE);
            // String.valueOf shows the year as plain digits with no other text.
            this.fragment.mTextMonthDay.setText(String.valueOf(this.fragment.curYear));
        }
    }
}
