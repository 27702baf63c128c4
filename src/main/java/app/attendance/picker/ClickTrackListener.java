/*
 * Click listener that reports an ad's "click" tracker URLs through TrackerReporter. The player's
 * clickTracked flag limits this to one report per player; with a null response nothing is sent and
 * the flag stays unset.
 */
package app.attendance.picker;

import android.view.View;

import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.view.ZZPlayer;

import app.core.TrackerReporter;

public class ClickTrackListener implements View.OnClickListener {
    public final ZZPlayer player;
    public final AdResponse response;

    public ClickTrackListener(ZZPlayer zzPlayer, AdResponse adResponse) {
        this.player = zzPlayer;
        this.response = adResponse;
    }

    @Override
    public void onClick(View v) {
        if (!player.clickTracked) {
            if (response != null) {
                TrackerReporter.getInstance().send(response.getTrackersBean("click").getUrls());
                player.clickTracked = true;
            }
        }
    }
}
