package com.example.xuanyin.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.base.util.AppUtils;
import app.presenter.AppData;

/**
 * A vertical wheel of text rows. It shows offset blank rows above and below the items, snaps to
 * the row it settles on and reports that row to its listener.
 */
public class WheelView extends ScrollView {

    public LinearLayout rows;
    public List<String> items = new ArrayList<>();
    public int offset = 1;
    public int selectedIndex;
    public int itemHeight;
    public OnWheelViewListener listener;

    // Runs once scrolling has stopped and snaps to the nearest row.
    public final Runnable settle = new Runnable() {
        @Override
        public void run() {
            int index = Math.round(getScrollY() / (float) itemHeight);
            if (index != selectedIndex && index >= 0 && index < items.size()) {
                setSeletion(index);
            } else {
                scrollTo(0, selectedIndex * itemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        itemHeight = AppUtils.dpToPx(context, 40);
        AppData.itemHeight = itemHeight;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        rows.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            row.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        showSelection();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        selectedIndex = index;
        showSelection();
    }

    /**
     * Scrolls to the item at index and reports it.
     */
    public void setSeletion(int index) {
        selectedIndex = index;
        scrollTo(0, index * itemHeight);
        showSelection();
        if (listener != null) {
            listener.onSelected(index, items.get(index));
        }
    }

    public void showSelection() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel shows the selected row with offset rows on each side.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A selection set before the rows had their size is scrolled to once they have it.
        if (changed) {
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(settle);
        postDelayed(settle, 100);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
