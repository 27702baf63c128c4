/*
 * Wires an EditActivity's custom keyboard, input field, close icon and two text views from a
 * source view into the activity's public fields, and clears them again on unbind. The constructor
 * does every lookup at once, and unbind may be called only once.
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

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is set to null there, which is how a repeat unbind is
   * detected.
   */
  public EditActivity target;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", MyKeyBoardView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.finishHead = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'finishHead'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds its views after
    // unbinding.
    target.keyboardView = null;
    target.edit = null;
    target.finishHead = null;
    target.headTitle = null;
    target.editText = null;
  }
}
