package app.ui.click;

import android.webkit.WebViewClient;

import com.example.xuanyin.ui.activity.NewsContentActivity;

/**
 * Keeps the article's pages inside the activity's WebView.
 */
public class NewsWebViewClient extends WebViewClient {

    /**
     * The activity argument is accepted but not stored.
     */
    public NewsWebViewClient(NewsContentActivity activity) {
    }
}
