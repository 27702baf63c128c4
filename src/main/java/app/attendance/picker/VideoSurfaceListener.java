/*
 * Surface listener for the player's TextureView. When the surface becomes available it hands the
 * SurfaceTexture to prepareVideo. Returning false on destroy leaves releasing the SurfaceTexture
 * to the player, and size changes and frame updates are ignored.
 */
package app.attendance.picker;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.example.xuanyin.ui.view.ZZPlayer;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final ZZPlayer player;

    public VideoSurfaceListener(ZZPlayer zzPlayer) {
        this.player = zzPlayer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // The returned URL is not used.
        this.player.adResponse.getVideourl();
        this.player.prepareVideo(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
