/*
 * WebChromeClient with default behavior; its constructor takes a player but stores nothing from
 * it.
 */
package app.attendance.picker;

import android.webkit.WebChromeClient;

import com.example.xuanyin.ui.view.ZZPlayer;

public class AdWebChromeClient extends WebChromeClient {

    public AdWebChromeClient(ZZPlayer player) {
    }
}
