// Stand-in for the spinner library's NiceSpinner (not served by any registry): only the members this app calls.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A TextView that shows the chosen item; a tap opens a dialog listing the items. */
public class NiceSpinner extends TextView {

    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser();
            }
        });
    }

    /** Fills the items and shows the first one. */
    public void attachDataSource(List<String> dataset) {
        items.clear();
        items.addAll(dataset);
        setText(items.isEmpty() ? "" : items.get(0));
    }

    /** Listener told of the chosen item's position. */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void showChooser() {
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setText(items.get(which));
                        if (listener != null) {
                            listener.onItemClick(null, null, which, which);
                        }
                    }
                })
                .show();
    }
}
