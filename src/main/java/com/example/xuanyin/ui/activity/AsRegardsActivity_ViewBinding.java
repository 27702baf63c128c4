/*
 * Butter Knife binder that looks up the header image and title in the source view, stores them in
 * the activity's fields, and clears them again on unbind. It keeps the target so unbind can tell
 * whether it has already run.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xuanyin.R;

public class AsRegardsActivity_ViewBinding implements Unbinder {
  public AsRegardsActivity target;

  @UiThread
  public AsRegardsActivity_ViewBinding(AsRegardsActivity target,View source) {
    this.target=target;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.finishHead=Utils.findRequiredViewAsType(source,R.id.finish_head,"field 'finishHead'",ImageView.class);
    target.headTitle=Utils.findRequiredViewAsType(source,R.id.head_title,"field 'headTitle'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsRegardsActivity target=this.target;
    // A second unbind fails here, since the first one nulled target.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.finishHead=null;
    target.headTitle=null;
  }
}
