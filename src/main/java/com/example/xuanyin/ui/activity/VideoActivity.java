package com.example.xuanyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.view.ZZPlayer;

/**
 * Plays the rewarded video ad passed in the "data" extra and releases the player when closed.
 */
public class VideoActivity extends Activity {

    public ZZPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new ZZPlayer(this, (AdResponse) getIntent().getSerializableExtra("data"));
        setContentView(player);
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
