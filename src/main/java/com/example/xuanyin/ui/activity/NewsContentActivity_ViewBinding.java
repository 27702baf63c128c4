/*
 * Looks up the back icon, title text and WebView of NewsContentActivity in a source view and
 * assigns them to its public fields. It clears them on the single allowed unbind.
 */
package com.example.xuanyin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.example.xuanyin.R;

public class NewsContentActivity_ViewBinding implements Unbinder {
  public NewsContentActivity target;

  @UiThread
  public NewsContentActivity_ViewBinding(NewsContentActivity target, View source) {
    this.target = target;

    // The back icon is the view with id finish_head, the same id the edit and salary screens bind
    // as their close icon.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'backImage'", ImageView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.content_webview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'content_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentActivity target = this.target;
    // A repeat unbind throws because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.head_title = null;
    target.content_webview = null;
  }
}
