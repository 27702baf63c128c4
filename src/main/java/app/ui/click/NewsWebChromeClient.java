/*
 * WebChromeClient with default behaviour only; its constructor takes the activity but does not
 * keep it.
 */
package app.ui.click;

import android.webkit.WebChromeClient;

import com.example.xuanyin.ui.activity.NewsContentActivity;

public class NewsWebChromeClient extends WebChromeClient {

    public NewsWebChromeClient(NewsContentActivity activity) {
    }
}
