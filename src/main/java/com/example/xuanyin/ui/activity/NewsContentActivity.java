/*
 * Shows one web page in a WebView, with a fixed title and a back icon. The address comes from the
 * "news_url" intent extra. The views are bound by ButterKnife.bind before any of them is used.
 */
package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.xuanyin.R;

import app.ui.click.NewsWebViewClient;
import app.ui.click.NewsWebChromeClient;
import app.ui.click.CloseClickListener;

public class NewsContentActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content_activity);
        // Must run right after setContentView, because the view fields below stay null until then.
        ButterKnife.bind(this);
        //设置界面标题
        head_title.setText("今日资讯");
        //设置支持js
        WebSettings webSettings = content_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK shows a cached copy even when it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //重写WebViewClient
        content_webview.setWebViewClient(new NewsWebViewClient(NewsContentActivity.this));
        //重写WebChromeClient
        content_webview.setWebChromeClient(new NewsWebChromeClient(this));
        // backImage is the view with id finish_head, so that icon closes the screen.
        backImage.setOnClickListener(new CloseClickListener(this));
        //获取传递进来的新闻地址
        String news_code = getIntent().getStringExtra("news_url");
        //加载传递过来的地址
        content_webview.loadUrl(news_code);
    }

    public ImageView backImage;

    public TextView head_title;

    public WebView content_webview;
}
