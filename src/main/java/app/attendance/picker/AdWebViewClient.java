/*
 * Web view client for an ad page. Each time a page finishes loading, it shows the player's close
 * button. It reports the ad's "callback" tracker URLs through TrackerReporter, using the
 * callbackSent flag so they are reported only once per client instance.
 */
package app.attendance.picker;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.xuanyin.ui.view.ZZPlayer;

import app.core.TrackerReporter;

public class AdWebViewClient extends WebViewClient {
    public final ZZPlayer player;
    /**
     * Starts false and is set by the first onPageFinished; a new client instance reports again.
     */
    public boolean callbackSent;

    public AdWebViewClient(ZZPlayer zzPlayer) {
        this.player = zzPlayer;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The close button is shown on every finished page, not only the first.
        this.player.closeButton.setVisibility(View.VISIBLE);
        // Only the first finished page sends the trackers, not redirects or later navigation.
        if (!callbackSent) {
            callbackSent = true;
            TrackerReporter.getInstance().send(this.player.adResponse.getTrackersBean("callback").getUrls());
        }
    }
}
