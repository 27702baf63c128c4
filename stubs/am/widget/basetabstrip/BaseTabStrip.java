// Stand-in for the tab strip library's base class (not served by any registry): only the members this app calls.
package am.widget.basetabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Horizontal base for tab strips; holds the tab click listener. */
public class BaseTabStrip extends LinearLayout {

    /** Tab clicks: b = a new tab was selected, c = the current tab was tapped again, d = double tap. */
    public interface OnItemClickListener {
        void b(int position);

        void c(int position);

        void d(int position);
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
