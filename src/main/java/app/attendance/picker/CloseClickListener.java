/*
 * Click listener that closes the screen by finishing the activity; the player's context must be an
 * Activity.
 */
package app.attendance.picker;

import android.app.Activity;
import android.view.View;

import com.example.xuanyin.ui.view.ZZPlayer;

public class CloseClickListener implements View.OnClickListener{
    public final ZZPlayer player;

    public CloseClickListener(ZZPlayer zzPlayer) {
        this.player = zzPlayer;
    }

    @Override
    public void onClick(View v) {
        ((Activity)player.getContext()).finish();
    }
}
