// Stand-in for the grouped RecyclerView adapter library (not served by any registry): only the members this app calls.
package e.e.a.q;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Adapter base for items grouped under headers; subclasses fill the lists and make the views. */
public abstract class b_2<H, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** All items, flattened in header order. */
    public final List<T> b = new ArrayList<>();
    /** Items of each header. */
    public final Map<H, List<T>> e_4 = new LinkedHashMap<>();
    /** Header order. */
    public final List<H> f = new ArrayList<>();

    public b_2(Context context) {
        // The context is kept by subclasses that need it.
    }

    @Override
    public int getItemCount() {
        return b.size();
    }
}
