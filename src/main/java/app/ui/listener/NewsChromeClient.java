/*
 * Default WebChromeClient; its constructor takes a NewsFragment but does not store it.
 */
package app.ui.listener;

import android.webkit.WebChromeClient;

import com.example.xuanyin.ui.fragment.NewsFragment;

public class NewsChromeClient extends WebChromeClient {
    public NewsChromeClient(NewsFragment newsFragment) {
    }
}
