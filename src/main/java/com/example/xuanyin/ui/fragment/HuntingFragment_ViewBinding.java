/*
 * Looks up the WebView with id hunting_webview, assigns it to HuntingFragment.huntingWebview, and
 * clears that field again on unbind.
 */
package com.example.xuanyin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.example.xuanyin.R;

import butterknife.internal.Utils;

public class HuntingFragment_ViewBinding implements Unbinder {
    public HuntingFragment target;

    @UiThread
    public HuntingFragment_ViewBinding(HuntingFragment target, View source) {
        this.target = target;

        // Fails at bind time with the quoted field name if the id is missing or is not a WebView.
        target.huntingWebview = Utils.findRequiredViewAsType(source, R.id.hunting_webview,
                "field 'huntingWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuntingFragment target = this.target;
        // Nulling target below makes this binding single use; a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.huntingWebview = null;
    }
}
