package app.presenter.contract;

import android.view.View;

/**
 * Single-method contract that receives the Android view that was clicked.
 */
public interface ViewClickHandler {
    void onClick(View v);
}
