package com.example.xuanyin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xuanyin.R;

import app.ui.listener.NewsPageListener;
import app.ui.listener.NewsChromeClient;

/**
 * Shows a news page in a WebView, using custom page and chrome clients.
 */
public class NewsFragment extends Fragment {

    public WebView newsWebview;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings settings = newsWebview.getSettings();
        //让WebView可以运用JavaScript脚本
        settings.setJavaScriptEnabled(true);
        // The cache is used only as the page's own headers allow, so fresh news is fetched.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // This lets scripts open windows without a user gesture. NewsChromeClient receives the
        // fragment for such callbacks.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        newsWebview.setWebViewClient(new NewsPageListener(this));
        newsWebview.setWebChromeClient(new NewsChromeClient(this));
        // The page loads over https, so its script can't be altered on the way.
        newsWebview.loadUrl("https://news.example/?s=YOUR_MEDIA_ID&mediaChannelCode=jjb");


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view; onActivityCreated sets up the next one.
        newsWebview.destroy();
        unbinder.unbind();
    }

}
