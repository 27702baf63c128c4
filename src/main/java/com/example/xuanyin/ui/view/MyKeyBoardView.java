/*
 * Extends the platform keyboard view so that, after the standard drawing, the key whose first code
 * is KEYCODE_DONE gets a custom drawable as its background. On top of that drawable it draws the
 * key's label in white, or its icon centred if it has no label. The label size is read by
 * reflection from KeyboardView's private mLabelTextSize field; if that lookup fails, the size
 * stays 0. All other keys keep the default look.
 */
package com.example.xuanyin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.example.xuanyin.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 自定义键盘类
 */
public class MyKeyBoardView extends KeyboardView {
    /**
     * Set on each draw from getKeyboard(); null until a keyboard is attached.
     */
    public Keyboard currentKeyboard;
    /**
     * Kept for the resource lookup in onDraw.
     */
    public Context context;
    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The parent draws every key first, so the work below paints over the done key.
        super.onDraw(canvas);
        //设置自定义的键盘背景
        currentKeyboard = getKeyboard();
        List<Keyboard.Key> keys = null;
        if (currentKeyboard != null) {
            keys = currentKeyboard.getKeys();
        }
        if (keys != null) {
            //遍历所有按键
            for (Keyboard.Key key : keys) {
                // 完成键重新绘制背景、文字或图标
                if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.key_delete);
                    // Giving the drawable the key's current state lets a state-list drawable show
                    // pressed feedback.
                    int[] drawableState = key.getCurrentDrawableState();
                    if (key.codes[0] != 0) {
                        drawable.setState(drawableState);
                    }
                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawable.draw(canvas);

                    Rect bounds = new Rect();
                    Paint paint = new Paint();
                    //键盘文字居中
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    if (key.label != null) {
                        // A label longer than one character on a key with a single code is drawn
                        // bold; any other label uses the normal face, both at the view's label
                        // size.
                        if (key.label.toString().length() > 1 && key.codes.length < 2) {
                            int mLabelTextSize = 0;
                            try {
                                // Reflection on a private platform field; if it is absent or
                                // inaccessible, the trace is printed and text size 0 is applied.
                                Field field = KeyboardView.class.getDeclaredField("mLabelTextSize");
                                field.setAccessible(true);
                                mLabelTextSize = (int) field.get(this);
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            paint.setTextSize(mLabelTextSize);
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            int mLabelTextSize = 0;
                            try {
                                Field field = KeyboardView.class.getDeclaredField("mLabelTextSize");
                                field.setAccessible(true);
                                mLabelTextSize = (int) field.get(this);
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            paint.setTextSize(mLabelTextSize);
                            paint.setTypeface(Typeface.DEFAULT);
                        }
                        paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                        // x is the key's centre because the paint is centre-aligned; y puts the
                        // baseline half the text height below the key's middle, so y 100, height
                        // 60 and text height 20 give 140.
                        canvas.drawText(key.label.toString(), key.x + (key.width / 2), (key.y + key.height / 2) + bounds.height() / 2, paint);
                    } else if (key.icon != null) {
                        // Centres the icon at its intrinsic size: a 100-wide key at x 0 with a
                        // 40-wide icon gives left 30 and right 70.
                        key.icon.setBounds(key.x + (key.width - key.icon.getIntrinsicWidth()) / 2,
                                key.y + (key.height - key.icon.getIntrinsicHeight()) / 2,
                                key.x + (key.width - key.icon.getIntrinsicWidth()) / 2 + key.icon.getIntrinsicWidth(),
                                key.y + (key.height - key.icon.getIntrinsicHeight()) / 2 + key.icon.getIntrinsicHeight());
                        key.icon.draw(canvas);
                    }
                }
            }
        }
    }
}
