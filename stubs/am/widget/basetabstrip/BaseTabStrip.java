// Stand-in for the tab strip library's base class (not served by any registry): only the members this app calls.
package am.widget.basetabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Horizontal base for tab strips; holds the tab click listener. */
public class BaseTabStrip extends LinearLayout {

    /** Tab clicks: a new tab was selected, the current tab was tapped again, a double tap. */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSelectedClick(int position);

        void onDoubleClick(int position);
    }

    protected OnItemClickListener itemClickListener;

    public BaseTabStrip(Context context) {
        this(context, null);
    }

    public BaseTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
