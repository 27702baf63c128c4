/*
 * Drives a custom numeric on-screen keyboard for an EditText inside the given Activity. The
 * constructor loads the keyboard layout and finds the keyboard view in the Activity's layout. bind
 * then attaches a field, suppresses the system soft keyboard and shows the custom one with
 * keyListener installed. keyListener edits the bound field's text at the cursor, and on cancel or
 * done it hides the keyboard and calls the matching callback. bind has to run before any key
 * arrives, because onKey reads editText, which is null until then.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.view.MyKeyBoardView;

import java.lang.reflect.Method;

public class ConfirmDialog {
    public Activity activity;

    public DoneCallback doneCallback = null; // 点击完成键时的回调

    public Keyboard keyboard;

    public MyKeyBoardView keyboardView;

    public EditText editText;

    /**
     * Called after the keyboard hides on the cancel key; if it is left null, cancel only hides the
     * keyboard.
     */
    public CancelCallback cancelCallback;

    public ConfirmDialog(Activity activity, boolean isEdit) {
        this.activity = activity;
        keyboard = new Keyboard(this.activity, R.xml.keyboard_number); // 键盘布局的xml资源
        // findViewById searches the Activity's current content, so this is null if the layout has
        // not been set yet; bind looks the view up again in that case.
        keyboardView = (MyKeyBoardView) this.activity.findViewById(R.id.keyboard_view);
    }

    public void bind(EditText edit) {
        editText = edit;
        Context ctx = activity.getApplicationContext();
        int sdkInt = Build.VERSION.SDK_INT;
        // Reflection failures are only printed and binding continues, so the system keyboard may
        // then still appear on focus.
        try {
            // 通过反射禁止获取焦点时弹出系统软键盘
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.valueOf(false)});
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (keyboard == null) keyboard = new Keyboard(activity, R.xml.keyboard_number);
        if (keyboardView == null) keyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboard_view);
        // Keyboard and listener are installed again on each bind, so one instance can move between
        // fields; the last bound EditText receives all keys.
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setOnKeyboardActionListener(keyListener);

    }

    /**
     * 键盘输入，监听事件
     * 注意：KEYCODE_DELETE -- 删除；KEYCODE_CANCEL -- 取消；KEYCODE_DONE -- 完成，需要监听这个事件进行键盘收起操作
     */
    public android.inputmethodservice.KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] nextLines) {
            Editable editable = editText.getText();
            // Only the selection start is used. With a range selected, delete removes the
            // character before it, and a typed key inserts there without replacing the range.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // 删除
                if (editable != null && editable.length() > 0) {
                    // At the very start of the text there is nothing before the cursor, so delete
                    // does nothing.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }

            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // “取消”
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                // “完成”
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                if (doneCallback != null) {
                    doneCallback.onDone();
                }
            } else {
                // Any other code is taken as a character code: a key with code 55 inserts "7" at
                // the cursor.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        // Presses, releases, text input and swipes are all ignored.
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }
    };

    public interface CancelCallback {
        void onCancel();
    }

    public interface DoneCallback {
        void onDone();
    }
}
