package app.attendance.picker;

import android.view.View;

import com.example.xuanyin.ui.view.ZZPlayer;

/**
 * Counts player.durationSeconds down once a second and hides the counter text when it reaches 0.
 */
public class CountdownRunnable implements Runnable {
    public final ZZPlayer player;

    public CountdownRunnable(ZZPlayer zzPlayer) {
        this.player = zzPlayer;
    }

    @Override
    public void run() {
        ZZPlayer zzPlayer = this.player;
        zzPlayer.durationSeconds--;
        this.player.countdownText.setText("" + this.player.durationSeconds);
        // This reschedules only while the count is above zero; a count that starts at 0 or below
        // stops at once.
        if (this.player.durationSeconds <= 0) {
            this.player.countdownText.setVisibility(View.INVISIBLE);
        } else {
            this.player.handler.postDelayed(this, 1000);
        }
    }
}
