/*
 * Plays a video ad inside a layered FrameLayout, with a countdown label, an end-card web page and
 * a close button stacked above the video. The constructor builds every child view and a
 * MediaPlayer that reports back to this class. prepareVideo gives the player the ad's video URL
 * and a Surface made from a SurfaceTexture, then starts asynchronous preparation. onPrepared reads
 * the duration, posts the countdown runnable, starts playback and sends the show and start
 * trackers. onCompletion sends the end tracker and reveals the end card, and release frees the
 * player, surface and pending callbacks.
 */
package com.example.xuanyin.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xuanyin.bean.ad.AdResponse;

import app.common.base.util.AppUtils;
import app.attendance.picker.ClickTrackListener;
import app.attendance.picker.CloseClickListener;
import app.attendance.picker.AdWebViewClient;
import app.attendance.picker.AdWebChromeClient;
import app.attendance.picker.VideoSurfaceListener;
import app.attendance.picker.CountdownRunnable;
import app.core.DeviceInfo;
import app.core.TrackerReporter;

import java.io.IOException;

/**
 * The four MediaPlayer callbacks are registered on this instance's own player in the constructor.
 * The public fields are reachable by the helper listeners, which are each constructed with this
 * instance.
 */
public class ZZPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    public TextureView textureView;
    public MediaPlayer mediaPlayer;
    public TextView countdownText;
    public Handler handler;
    public Runnable progressTicker;
    public AdResponse adResponse;
    public WebView endCardWebView;
    /**
     * Whole seconds of video, set in onPrepared by truncating division; it stays 0 until then.
     */
    public int durationSeconds;
    public boolean clickTracked;
    public ImageView closeButton;
    /**
     * Wraps the texture's SurfaceTexture in prepareVideo and is released in release().
     */
    public Surface videoSurface;

    public ZZPlayer(@NonNull Context context, AdResponse resp) {
        super(context);
        adResponse = resp;
        handler = new Handler();
        countdownText = new TextView(getContext());
        // durationSeconds is still 0 here, so the label reads "0" until onPrepared rewrites it; it
        // is hidden until then anyway.
        countdownText.setText("" + durationSeconds);
        countdownText.setTextSize(18.0F);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // A 100 by 80 dp box placed 20 dp from the top and left edges.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(getContext(), 100.0F), AppUtils.dpToPx(getContext(), 80.0F));
        layoutParams.topMargin = AppUtils.dpToPx(getContext(), 20.0F);
        layoutParams.leftMargin = AppUtils.dpToPx(getContext(), 20.0F);
        countdownText.setLayoutParams(layoutParams);
        addView(countdownText);
        countdownText.setVisibility(View.INVISIBLE);

        //尾帧页
        endCardWebView = new WebView(getContext());
        // The end card fills the whole view and starts hidden. Because the texture view is later
        // inserted at index 0, the end card draws above the video once shown.
        FrameLayout.LayoutParams wbLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        endCardWebView.setLayoutParams(wbLayoutParam);
        WebSettings mWebSettings = endCardWebView.getSettings();
        // JavaScript, wide viewport and automatic window opening are enabled for the end-card
        // page, and cached content is used before the network.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        endCardWebView.setWebViewClient(new AdWebViewClient(this));
        endCardWebView.setWebChromeClient(new AdWebChromeClient(this));
        addView(endCardWebView);
        endCardWebView.setVisibility(INVISIBLE);

        // 添加关闭按钮
        closeButton = new ImageView(getContext());
        // Base64 image data that is decoded below into the close button's bitmap.
        String closeBase = "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAABHNCSVQICAgIfAhkiAAAC15JREFUeJztWktsG3Ua//4z43l6XvaMk0ACzZOm2zoZJbRBK7HLAYkzVIJGUAkOPUIIV7hyayokbhxIW6W1gKQqEgGpiNuq0tJN3SZ+JKnVJG3s2OnWqd+O57GHeFrHaYHYbhft+ieNZg4ef//v9/2/538AmmiiiSaaaKKJJppooon/R6AGvIsqnq3yBRX3RuGpyKuVAAQAWNWFAMCsuioXWCtshavlWWUZRsXzvmXhNS4IK79LAgDrdrt5lmWZfD5PwCMyGgFbFlGWxQAA63K5nBzH0blcDoPdRD8zAnAAcAAAoyiK+7XXXuvo7+9XCIIgtra2TF3X7d/WY/1K5SkAYGiaFl555ZWWY8eOPdfa2irevn1bNwxDh0ckmPsVUg8BrKqqrtdff/25Tz/99O9vvPHGwMGDB0m/359JJBJ1WQX2Wt4JAPzLL7+sfP7553998803j2ma5vb7/Yl79+4Zuq6XAMAmYl+ohQB7Yc5XX331+c8+++xvXV1d/ZIktXo8Hnd3d7eBYVhxYWFhG2rzzWrLOwGAP3XqVPuHH36oeb1eTZblDp7nhcHBQUc4HI6vra1lAGAbduLBvkDs94VdK0UIoyiKxHEcJ0mSk2WZHRkZ0RFCyLIs5PP5ohVKFcvPv0VIpfI0ALAAwL///vvtx48f7x8YGNBEUWzDMIwsFouZsmysHh1q2QH2e7iu64hhmO3Ozk7R6XTyBEGQPM+38DxPiqJYWlhYSKdSKcMwjMqs8CRUW56jKErwer3u8fHxAU3TNEVRXsAwDCsUCpm7d+8uffXVV1evXr0aT6VS9g54ZjEAAQDa2toyl5eXS6IoZhVFwRRFaUEImRzHSYqi8N3d3fqNGzfSm5ubv5eqHuvzXq/XPTExcXRwcHBAkqQ2hBBmGEZpYWHhV5/P98+pqan1WCyWBIACAJSeJQEPkUqlrHw+r7MsWxIEwRBFUXY4HCRJkkxra6v4B2LCY33+gw8+eP7jjz/2aprmFQTBg+M4USgUMoFA4NeffvppYXp6+s7t27eTAJCDR9Z/JmnQXrQNc21tzUin00UAKLS3t9M0TdMURXE0TQsul4sRRbGEEKokoTI7YLCTUmkA4Gzljx8/fnBoaGhAkqQ2HMeJXC6XXF1dXbpw4cK/ZmZm7gQCgSQAZGAnttSUAQBqJ6Cy/LRsEoLBYNHhcKQOHDjg5HmedzgcDp7nPaIokoIg6FUxoXINFACwts+PjY0dGR4eHlAUpQPDMFQoFLIrKytLX3zxxT98Pl9sZWUlCQBpeLT1Daix5qiVAFt5+24BgJlOp82lpaWSLMtZVVUxRVFaAMBkWVZSFIXv7e01/H5/enNz0yYAgx2f52DH510TExNDmqZ5K3x+e35+fu7ixYtzPp8vlkgk7sOO5etWHqA+AgB2kwBQJuHBgwc6y7IlSZIMSZKknSxJ0h6PR+zp6dEBYDsQCBhQriYBgD158mTb+Pj44cHBwSOiKCo4jhPFYjEzPz8/d+XKlcD09PTdsuXtbV+38gD1EwCwmwQTAMz19XXj/v372wihfEdHB03TNEXTNEvTNC/LMiOKol4oFEqLi4sWANCjo6Oet99+u294ePiILMutOI4TmUxma3V1dXlqampuZmbmbiAQuA+7t31NQa8ajSAA4AkkhEKhIoZhqa6uLqfT6eQdDgfB87xHkiSHKIp6KBTKtbW1MR999NHBY8eO/UVV1Xbb51dXV5fPnDlzdWpqKra2ttYwn69GowgAeAwJ6XTaWF5eLnEcl1NVFamq6gEAk+M4UVVV7siRI+itt956fnBwsE+W5RY7z8/Pz18/f/789QsXLsSSyaS97RuuPEBjCQDYGxitdDptpVIpg+O4kiRJuiiKoqNcKLS0tEhtbW0Kz/MihmFEsVjM3rx50//DDz+Ev//++/Wy5bPQQJ+vRqMJANi9QAsAIBqNokQioZumWXzxxRdJlmUpiqJYhmE4iqJoDMPwXC6XikQikbNnz85funRpIxwOP4Ady+ehgT5fjadBQCXsKs+xsbGBLy4u6h6PJ9fT0+NyOp0ClJWyLAs2Njaik5OTv547d+5+ubvLwSPlDaix0Pk91NVJ/Q6qR1nI4/EQQ0NDbQzDsFDhJgghjOd5fmRk5DmXy0XA3lEbQOOmTLvwNHbAQ6tDuasDAG50dLRlbGzsJU3Tep1Op4AQQqZp6rBDgEUQhMPlcvGdnZ0lXdfz4XC4ADuWt/2+4dsfoPEEVPfzHADwJ0+ebB0dHe0eGRl5SZZlBcMwPJPJpGKx2J1sNpumKAovxwSnoii0LMsl0zSLwWCwCLsbqD91DNjTz5MkKXq9Xnl8fLx/eHi43+12tyCEUD6fz0UikdtffvnltXA4HD9w4AAjCAJHEATO87wiyzIpiqKxsLCQSaVSZsU8oeFxoFEEVPfzPAAI5dp+QNO0PkmSFABAuq6Xbty4Mf/1118HfT7f1tzcXJ6m6UxLSwsoiqIghAyWZXlFUZy9vb2W3+/P/IF5Qs1oBAHVlucBgH/33XfbxsbG+jVN6xMEQcYwDNve3s75/f7A7Ozs8szMTCIajWay2WwxmUwWOY7bFgTBcLlcPEEQBEmSlKqqQldXlwkA28FgsAS7W+k/RSX4OJ8X3nvvvdZ33nnH9nm3nedv3bq1cv78+cClS5dikUjkAZSLnHg8Xrp3717Rsqxie3s7xTAMSdM0zTAM53K5GEmSDMuyKkloWEyoh4DH+vyhQ4dcY2NjB0dGRvpsny8UCrlIJLIyMTFx/Ztvvomvr6/b5W0eygONWCymBwKBEgBkent7WZ7n2XJMcIuiSPE8bwQCgUwqlbIaGRPqmQjt8flDhw65zpw5c2R4eLhHkiQ3hmGoVCrp169fD549ezbw7bffJsq1fbasvD3KNgDAzOVyxtLSkkHTdN7j8SBFUdyVMaG7uxvKM8bKg5D/Sju8Z4Z34sSJtk8++aRvaGioRxAECcMwPJ/P5/x+f/DHH3+8dfny5Y319fUteHw//3CoksvlzHQ6rZMkqYuiaEiS5HQ4HARFUaSqqkJnZ6dpmuZ2KBSqnjE+86Mx+6xOGB0dbTtx4kTXyMhIryzLLoIg8HQ6nY5EIqvnzp0LXb58eWNpaam6pa3cwg8JAAAzFouZyWSypOt6saOjg6yMCW63uzIm2PPAmoulWgkgAICmaVo8fPiwa3x8/KWjR4/2uVwuDwBghUIhH4lE1k6fPu3/7rvvEmXL/1Y/v6eVjsViZjAY1C3LynZ1dbGCIDAOhwPnOM4tyzIliqKxuLiYTqVSRX3nMPKZHo3hAMBqmqaePn1a0zStV5ZlF0IIGYahz83NhSYnJ0PT09Ob++jn95CQy+WM5eVlk2GYgqqqmKqqboSQwXEc7/F4nD09PVY4HN6KRqOVo/F9odajMQQADoZhWFEUWZqmSYQQ5PP57M2bN5dnZ2cjP//8czyZTD7J55+ESgUQAMDm5ibMzs4Cy7KYZVlWf39/F0VRLEmSuCRJLE3TOOz+aGJfqOds0Mhms4VQKLQpSRLPcVwuGo3+++LFi4tXrlyJLy4uPoDaZng2CQ/PEK5duwYIIatYLOoURTkURRG2trZSKysr8VQqVdjHf+9BPVkAxWIx/Zdffsn29fVZ8Xg8OTk5uTw9PR2/c+fOfi1fjT0j92g0qodCoSIAZMsnROunTp1ajMfjD2CH5JpiQK09tv2BBAUA3OHDh0Ucx7FEIpGJxWI5eKR4vWMsO944yhf9wgsvcG63m87n83p5amTXE7asfaFWAuxhBVGxOIAdK9hpqbKXrwc2CfZFlO8W7Chuy6upMqznI6nKiU/1V1uN7t9tGZVXdWNUU1nciDFT9X88lcnNE+Q9bVlNNNFEE0000UQTTTTRxP8o/gPYbGY39n/taQAAAABJRU5ErkJggg==";
        Bitmap bitmap = null ;
        try {
            // If decoding throws, the trace is printed and bitmap stays null, so the button shows
            // no image but keeps its size and click listener.
            byte[] bytes = Base64.decode(closeBase,Base64.DEFAULT) ;
            bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length) ;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        closeButton.setImageBitmap(bitmap);
        // A 30 by 30 dp button, 20 dp below the top edge.
        FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(AppUtils.dpToPx(getContext(),30.0F), AppUtils.dpToPx(getContext(), 30.0F));
        closeParam.topMargin = AppUtils.dpToPx(getContext(), 20.0F);
        int screenWidth = DeviceInfo.getInstance(getContext()).getScreenWidth() ;
        int screenHeight = DeviceInfo.getInstance(getContext()).getScreenHeight() ;
        // The close button is placed 50 dp in from the longer screen edge, so it stays at the
        // right in landscape whichever way DeviceInfo reports width and height. Subtracting 50
        // dp for a 30 dp button leaves a 20 dp gap on the right.
        closeParam.leftMargin =  (screenWidth > screenHeight ? screenWidth : screenHeight) - AppUtils.dpToPx(getContext(), 50.0F);
        closeButton.setLayoutParams(closeParam);
        addView(closeButton);
        // Both the close button and the view itself have click listeners. A tap on the visible
        // button goes to the button's listener, not to the whole-view listener set below.
        closeButton.setOnClickListener(new CloseClickListener(this) );
        closeButton.setVisibility(INVISIBLE);


        // A tap anywhere else on the view goes to this listener, which is built with this view and
        // the ad response.
        setOnClickListener(new ClickTrackListener(this,resp)) ;


        try {
            mediaPlayer = new MediaPlayer();
            // From API 21 the player is configured through AudioAttributes. Older versions only
            // get the system stream type.
            if (Build.VERSION.SDK_INT >= 21) {
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            }

            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);

            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            // The system stream's volume index over its maximum is the gain for both sides.
            float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            // Example: a system volume index of 5 out of a maximum of 15 gives both channels a
            // gain of about 0.33.
            mediaPlayer.setVolume(volume, volume);

            // This view receives all four callbacks. onPrepared, not the constructor, is what
            // starts playback.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        textureView = new TextureView(getContext());
        // The surface listener is given this view. prepareVideo needs the SurfaceTexture that such
        // a listener receives.
        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        removeView(textureView);
        FrameLayout.LayoutParams textureParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT) ;
        // Index 0 puts the video beneath the countdown, end card and close button, which were
        // added earlier and so stay in front.
        addView(textureView,0,textureParam);
    }

    /**
     * MediaPlayer accepts setDataSource only in its idle state, so this can run once per player
     * unless the player is reset. Playback itself begins later, in onPrepared.
     */
    public void prepareVideo(SurfaceTexture surface)
    {
        try {
            mediaPlayer.setDataSource(adResponse.getVideourl());
            videoSurface = new Surface(surface);
            mediaPlayer.setSurface(videoSurface);
            // prepareAsync returns at once. When the player is ready, onPrepared is called on this
            // view.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls onCompletion.
     * A failed video therefore still fires the end tracker and shows the end card.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Without a response nothing is tracked and the end card stays hidden, leaving the last
        // video frame on screen.
        if(adResponse != null)
        {
            TrackerReporter.getInstance().send(adResponse.getTrackersBean("vend").getUrls());
            // The end-card HTML comes from the response as a string and is loaded as UTF-8
            // text/html.
            endCardWebView.loadDataWithBaseURL("", adResponse.getEndcardhtml(), "text/html", "utf-8", null);
            endCardWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Milliseconds become whole seconds with the remainder dropped; for example, 30999 ms
        // gives 30.
        durationSeconds = mediaPlayer.getDuration() / 1000 ;
        countdownText.setText("" + durationSeconds);
        // A new runnable is created on each prepare and posted with no delay, so its first run
        // comes on the handler's next turn. The handler uses the looper of the thread that built
        // this view.
        progressTicker = new CountdownRunnable(this);
        handler.postDelayed(progressTicker, 0L);
        if (countdownText.getVisibility() != VISIBLE) {
            countdownText.setVisibility(VISIBLE);
        }
        // Playback starts after the ticker is posted and the label is visible, so the countdown
        // and the video begin together.
        mediaPlayer.start();
        if(adResponse != null)
        {
            // The show and video-start tracker URLs are sent together, right after playback
            // starts.
            TrackerReporter.getInstance().send(adResponse.getTrackersBean("show").getUrls());
            TrackerReporter.getInstance().send(adResponse.getTrackersBean("vstart").getUrls());
        }
    }

    /**
     * Only the field is replaced. prepareVideo and the tracker calls read adResponse when they
     * run, so a new response takes effect from the next such call.
     */
    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;

    }

    /**
     * The player is released first, then the surface. Pending ticks are removed before the handler
     * and runnable are cleared, so no queued countdown runs afterwards. A released MediaPlayer
     * cannot be used again, so this view cannot play after this call.
     */
    public void release() {
        mediaPlayer.release();
        if (videoSurface != null) videoSurface.release();
        handler.removeCallbacks(progressTicker);
        handler = null ;
        progressTicker = null ;
    }
}
