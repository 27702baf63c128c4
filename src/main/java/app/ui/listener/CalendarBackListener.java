/*
 * On click, calls the static CalendarFragment.requestBonusData for the fragment this listener was
 * built with; that method does the actual work.
 */
package app.ui.listener;

import android.view.View;

import com.example.xuanyin.ui.fragment.CalendarFragment;

public class CalendarBackListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    public CalendarBackListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        CalendarFragment.requestBonusData(this.fragment);
    }
}
