package com.example.xuanyin;

import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;

import com.example.xuanyin.ui.activity.AsRegardsActivity;
import com.example.xuanyin.ui.activity.CheckingActivity;
import com.example.xuanyin.ui.activity.SalaryActivity;
import com.example.xuanyin.ui.view.MyKeyBoardView;
import com.example.xuanyin.ui.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.base.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens the "mine" page opens: salary and hourly rate with the number keypad, the
 * attendance cycle's start day on a wheel, and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    // The salary screen shows what is stored; keys typed on the keypad go to the field touched last, done stores both and closes.
    @Test
    public void salaryKeypadEntryAndDone() {
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "salary", "5000");
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        assertEquals("我的工资", salary.headTitle.getText().toString());
        assertEquals("5000", salary.salaryEdit.getText().toString());
        assertEquals("", salary.overtimeEdit.getText().toString());

        // One touch on a field shows the keypad and types into it.
        tap(salary.overtimeEdit);
        assertEquals(View.VISIBLE, salary.salaryKeyboardView.getVisibility());
        type(salary.salaryKeyboardView, '2', '5', Keyboard.KEYCODE_DELETE, '8', '.', '5');
        assertEquals("28.5", salary.overtimeEdit.getText().toString());
        tap(salary.salaryEdit);
        type(salary.salaryKeyboardView, Keyboard.KEYCODE_DELETE, '0', '0', Keyboard.KEYCODE_DONE);

        assertEquals(View.GONE, salary.salaryKeyboardView.getVisibility());
        assertEquals("50000", AppUtils.getValue(salary, "salary"));
        assertEquals("28.5", AppUtils.getValue(salary, "overtime"));
        assertTrue(salary.isFinishing());
    }

    // Delete at the start of a field does nothing; cancel hides the keypad, shows the toast and stays; back stores nothing.
    @Test
    public void keypadDeleteAtStartCancelAndBack() {
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        click(salary.salaryEdit);
        type(salary.salaryKeyboardView, '3', '0');
        salary.salaryEdit.setSelection(0);
        type(salary.salaryKeyboardView, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_CANCEL);
        assertEquals("30", salary.salaryEdit.getText().toString());
        assertEquals(View.GONE, salary.salaryKeyboardView.getVisibility());
        assertEquals(salary.getString(R.string.Is_not_set), ShadowToast.getTextOfLatestToast());
        assertFalse(salary.isFinishing());

        click(salary.finishHead);
        assertTrue(salary.isFinishing());
        assertEquals("", AppUtils.getValue(salary, "salary"));
        assertEquals("", AppUtils.getValue(salary, "overtime"));
    }

    // Scrolling the wheel settles on the nearest day and shows it; confirm stores the day as "checking" and closes.
    @Test
    public void cycleWheelAndConfirm() {
        CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class).setup().get();
        assertEquals("考勤周期", checking.headTitle.getText().toString());
        WheelView wheel = checking.checkingWheelView;
        idle();
        wheel.scrollTo(0, 14 * wheel.itemHeight + wheel.itemHeight / 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("15号", checking.checkingIn.getText().toString());
        assertEquals(14 * wheel.itemHeight, wheel.getScrollY());

        click(checking.determine);
        assertEquals("15", AppUtils.getValue(checking, "checking"));
        assertTrue(checking.isFinishing());
    }

    // Cancel and the back image close the cycle screen without storing the day.
    @Test
    public void cycleCancelAndBackStoreNothing() {
        for (int id : new int[]{R.id.cancel, R.id.finish_head}) {
            CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class).setup().get();
            checking.checkingWheelView.setSeletion(4);
            assertEquals("5号", checking.checkingIn.getText().toString());
            click(checking.findViewById(id));
            assertTrue(checking.isFinishing());
            assertEquals("", AppUtils.getValue(checking, "checking"));
        }
    }

    // The about screen shows its title and its back image closes it.
    @Test
    public void aboutScreen() {
        AsRegardsActivity about = Robolectric.buildActivity(AsRegardsActivity.class).setup().get();
        assertEquals("关于我们", about.headTitle.getText().toString());
        click(about.finishHead);
        assertTrue(about.isFinishing());
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    // Taps the keypad keys with these codes where they are drawn, as a finger does.
    private static void type(MyKeyBoardView pad, int... codes) {
        idle();
        for (int code : codes) {
            Keyboard.Key key = null;
            for (Keyboard.Key k : pad.getKeyboard().getKeys()) {
                if (k.codes[0] == code) key = k;
            }
            tap(pad, pad.getPaddingLeft() + key.x + key.width / 2f, pad.getPaddingTop() + key.y + key.height / 2f);
        }
    }
}
