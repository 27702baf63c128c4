// Stand-in for the tab strip library's gradient strip (not served by any registry): only the members this app calls.
package am.widget.gradienttabstrip;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import am.widget.basetabstrip.BaseTabStrip;

/** One TextView tab per adapter page; taps switch the bound pager, page changes move the highlight. */
public class GradientTabStrip extends BaseTabStrip {

    private static final int NORMAL_COLOR = 0xFF808080;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    private PagerAdapter adapter;
    private ViewPager pager;
    private int current;

    public GradientTabStrip(Context context) {
        this(context, null);
    }

    public GradientTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes one tab per page, titled with the page title. */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        buildTabs();
    }

    /** Binds the strip to the pager. */
    public void bindViewPager(ViewPager viewPager) {
        pager = viewPager;
        if (adapter == null) {
            adapter = viewPager.getAdapter();
            buildTabs();
        }
        // In this stub only a selected page moves the highlight, and the colours switch at once;
        // the library's gradient strip blends the tab colours as the pager scrolls.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        highlight(viewPager.getCurrentItem());
    }

    private void buildTabs() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            CharSequence title = adapter.getPageTitle(k);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab);
        }
        highlight(pager != null ? pager.getCurrentItem() : current);
    }

    /**
     * This stub never calls onDoubleClick: a second tap on the current tab always reports
     * onSelectedClick, however quickly it follows the first.
     */
    private void onTabClick(int position) {
        boolean reselected = position == current;
        if (!reselected) {
            if (pager != null) {
                pager.setCurrentItem(position);
            }
            highlight(position);
        }
        if (itemClickListener != null) {
            if (reselected) {
                itemClickListener.onSelectedClick(position);
            } else {
                itemClickListener.onItemClick(position);
            }
        }
    }

    private void highlight(int position) {
        current = position;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setSelected(k == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(k == position ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }
}
