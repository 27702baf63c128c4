/*
 * Screen for editing one amount: it reads the "money" and "title" extras, shows the money without
 * minus signs in an EditText and labels the header with the title. Leaving by the back image or
 * confirming the ConfirmDialog saves the text through AppUtils.saveInput under the title and
 * closes; cancelling the dialog only shows a toast. initView and initTitle use money and title, so
 * getLayoutId must have been called first.
 */
package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;
import com.example.xuanyin.ui.view.MyKeyBoardView;

import app.common.base.util.AppUtils;
import app.core.ConfirmDialog;

public class EditActivity extends BaseActivity {

    public String money;
    public String title;

    public ImageView finishHead;
    public TextView headTitle;
    public TextView editText;
    public MyKeyBoardView keyboardView;
    public EditText edit;

    @Override
    public int getLayoutId() {
        // A missing "money" extra leaves money null, and initView's replaceAll then throws.
        money = getIntent().getStringExtra("money");
        title = getIntent().getStringExtra("title");
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        // Every "-" is removed, not just a leading one, e.g. "-120" shows as "120".
        edit.setText(money.replaceAll("-", ""));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initListener() {
        finishHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.saveInput(title, edit);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitle() {
        // A null title appears as the text "null" in both labels.
        headTitle.setText(title + getResources().getString(R.string.amount));
        editText.setText(
                title + getResources().getString(R.string.amount) +
                        getResources().getString(R.string.yuan_in_brackets));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is created once and reused; each tap on the edit field calls bind(edit) on
        // it. Its done callback saves and closes like the back image, while its cancel callback
        // only shows a long toast and keeps the screen open.
        final ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.cancelCallback = new ConfirmDialog.CancelCallback() {
            @Override
            public void onCancel() {
                Toast.makeText(EditActivity.this, getResources().getString(R.string.edit_cancelled), Toast.LENGTH_LONG).show();
            }
        };
        dialog.doneCallback = new ConfirmDialog.DoneCallback() {
            @Override
            public void onDone() {
                AppUtils.saveInput(title, edit);
                finish();
            }
        };
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.bind(edit);
            }
        });
        // A first tap only gives the field focus, so gaining focus binds the dialog as well.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) dialog.bind(edit);
            }
        });
    }
}
