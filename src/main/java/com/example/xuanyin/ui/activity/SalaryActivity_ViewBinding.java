/*
 * Binds SalaryActivity's close icon, title, two labels, two input fields and custom keyboard from
 * a source view into its public fields, and nulls them on unbind. All seven lookups happen in the
 * constructor, and unbind may be called only once.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.view.MyKeyBoardView;

public class SalaryActivity_ViewBinding implements Unbinder {
  public SalaryActivity target;

  @UiThread
  public SalaryActivity_ViewBinding(SalaryActivity target, View source) {
    this.target = target;

    target.finishHead = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'finishHead'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.salaryText = Utils.findRequiredViewAsType(source, R.id.salary_text, "field 'salaryText'", TextView.class);
    target.salaryEdit = Utils.findRequiredViewAsType(source, R.id.salary_edit, "field 'salaryEdit'", EditText.class);
    // The keyboard field comes from the keyboard_view id, the same id EditActivity_ViewBinding
    // uses for its keyboardView.
    target.salaryKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'salaryKeyboardView'", MyKeyBoardView.class);
    target.overtimeText = Utils.findRequiredViewAsType(source, R.id.overtime_text, "field 'overtimeText'", TextView.class);
    target.overtimeEdit = Utils.findRequiredViewAsType(source, R.id.overtime_edit, "field 'overtimeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryActivity target = this.target;
    // A repeat unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its view references after unbinding.
    target.finishHead = null;
    target.headTitle = null;
    target.salaryText = null;
    target.salaryEdit = null;
    target.salaryKeyboardView = null;
    target.overtimeText = null;
    target.overtimeEdit = null;
  }
}
