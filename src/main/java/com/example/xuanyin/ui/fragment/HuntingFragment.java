/*
 * Inflates a layout holding a WebView and binds it to huntingWebview with ButterKnife for the span
 * between onCreateView and onDestroyView.
 */
package com.example.xuanyin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.xuanyin.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class HuntingFragment extends Fragment {
    public WebView huntingWebview;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hunting,container,false);
        // Stores the Unbinder so onDestroyView can clear huntingWebview.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called once per created view; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
