package app.ui.click;

import android.view.View;

import com.example.xuanyin.ui.activity.NewsContentActivity;

public class CloseClickListener implements View.OnClickListener {

    /**
     * Held strongly, so this listener keeps the activity reachable while it stays attached.
     */
    public final NewsContentActivity activity;


    public CloseClickListener(NewsContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity closes the news page and returns to the screen below it.
        activity.finish();
    }
}
