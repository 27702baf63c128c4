/*
 * Shows the attendance bottom popup over a given layout and dims the Activity window while it is
 * open. showPopup forwards popup clicks to the caller's handler and sets the window alpha to 0.7.
 * The popup's dismiss listener then restores the alpha to 1.0.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.attendance.picker.AttendancePopup;
import app.presenter.contract.ViewClickHandler;

/**
 * 弹出对话框工具类
 * <p/>
 * 具体用@{@link DialogHelper#getInstance()}
 */
public class DialogHelper {

    public static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public void showPopup(final Activity activity, LinearLayout mLlDialogEdit, String dayNow, final ViewClickHandler onClick) {
        PopupWindow bottomPopupWindow = new AttendancePopup(activity, dayNow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClick(v);
            }
        });
        bottomPopupWindow.showAtLocation(mLlDialogEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置窗口属性
        final WindowManager.LayoutParams[] lp = {activity.getWindow().getAttributes()};
        lp[0].alpha = 0.7f;
        activity.getWindow().setAttributes(lp[0]);
        bottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复窗口透明度
                lp[0] = activity.getWindow().getAttributes();
                // Resets to fully opaque, not to whatever alpha the window had before the popup.
                lp[0].alpha = 1.0f;
                activity.getWindow().setAttributes(lp[0]);
            }
        });
    }


}
