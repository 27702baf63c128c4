/*
 * Leaves the splash screen when run. It starts MainActivity and then finishes the splash activity,
 * so pressing Back does not return to it.
 */
package app.ui.click;

import android.content.Intent;

import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.activity.SplashActivity;

public class SplashRedirect implements Runnable {

    public final SplashActivity activity;

    public SplashRedirect(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
