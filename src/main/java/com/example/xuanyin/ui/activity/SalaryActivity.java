/*
 * Lets the user enter a monthly salary and an overtime hourly rate, and saves them as preference
 * text that MainActivity reads on resume. One ConfirmDialog serves both input fields. Tapping a
 * field binds the dialog to it, confirming stores both fields and closes the screen, and
 * cancelling only shows a toast. Values already stored are filled into the fields when data loads.
 */
package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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

public class SalaryActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A single dialog is shared, and each bind call points it at the field just tapped.
        final ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.cancelCallback = new ConfirmDialog.CancelCallback() {
            @Override
            public void onCancel() {
                Toast.makeText(SalaryActivity.this, getResources().getString(R.string.Is_not_set), Toast.LENGTH_LONG).show();
            }
        };
        dialog.doneCallback = new ConfirmDialog.DoneCallback() {
                    @Override
                    public void onDone() {
                // Both fields are saved as their raw text, even when empty. MainActivity treats an
                // empty overtime value as unset and parses salary with Integer.parseInt, so salary
                // should be a whole number.
                AppUtils.putValue(SalaryActivity.this, "salary", salaryEdit.getText().toString());
                AppUtils.putValue(SalaryActivity.this, "overtime", overtimeEdit.getText().toString());
                SalaryActivity.this.finish();
            }
        };
        overtimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.bind(overtimeEdit);
            }
        });
        salaryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.bind(salaryEdit);
            }
        });
        // A first tap only gives a field focus, so gaining focus binds the dialog to it as well.
        View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) dialog.bind((EditText) v);
            }
        };
        overtimeEdit.setOnFocusChangeListener(focus);
        salaryEdit.setOnFocusChangeListener(focus);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        headTitle.setText(getResources().getString(R.string.My_Salary));
        // Each field is filled only when a value exists; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(AppUtils.getValue(this, "salary"))) {
            salaryEdit.setText(AppUtils.getValue(this, "salary"));
        }
        if (!TextUtils.isEmpty(AppUtils.getValue(this, "overtime"))) {
            overtimeEdit.setText(AppUtils.getValue(this, "overtime"));
        }
    }

    @Override
    public void setListeners() {
        // The close icon finishes the screen without saving anything.
        finishHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalaryActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_salary;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public ImageView finishHead;
    public TextView headTitle;
    public TextView salaryText;
    public EditText salaryEdit;
    public MyKeyBoardView salaryKeyboardView;
    public TextView overtimeText;
    public EditText overtimeEdit;
}
