/*
 * WebViewClient whose page-finished hook only calls the default behaviour; the fragment passed in
 * is not kept.
 */
package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.xuanyin.ui.fragment.NewsFragment;

public class NewsPageListener extends WebViewClient {
    public NewsPageListener(NewsFragment newsFragment) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
