/*
 * Unlike the library's player, it plays no media: no engine prepares the stream, the view is built
 * in code, and the reported position just counts clock time while playing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer. It decodes nothing: it keeps the URL, the
 * title, the play state and the play position (the time spent playing, by the clock), and shows
 * a black frame with the thumb, a top bar (back button, title), a start/pause button in the middle
 * and a bottom bar (position, fullscreen button). The start button plays and pauses.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView startButton;
    private final TextView currentTimeTextView;
    private final ImageView fullscreenButton;

    private String url;
    private String title;
    private boolean cacheWithPlay;
    private int currentState = CURRENT_STATE_NORMAL;
    private long playedMs;
    private long playingSince;
    private boolean fullscreen;
    private boolean rotateViewAuto = true;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean showFullAnimation = true;
    private boolean isTouchWiget = true;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(pad, 0, pad, 0);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> clickStartIcon());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, pad, pad, pad);
        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(Color.WHITE);
        bottom.addView(currentTimeTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> {
            if (fullscreen) exitWindowFullscreen(); else startWindowFullscreen();
        });
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showState();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /**
     * cachePath and mapHeadData are ignored, while the library uses them for its cache file and
     * request headers.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        onVideoReset();
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    /** Like setUp; nothing is prepared until play is asked for. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public void startPlayLogic() {
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, title, this);
        if (TextUtils.isEmpty(url)) {
            currentState = CURRENT_STATE_ERROR;
            showState();
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        playedMs = 0;
        playingSince = SystemClock.uptimeMillis();
        currentState = CURRENT_STATE_PLAYING;
        showState();
        // onPrepared fires at once in the same call, whereas the library calls it later, once the
        // media engine has prepared the stream.
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
    }

    private void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (currentState != CURRENT_STATE_PLAYING) return;
        // The position has no end: with no duration known, onAutoComplete is never called, unlike
        // the library at the end of a video.
        playedMs += SystemClock.uptimeMillis() - playingSince;
        currentState = CURRENT_STATE_PAUSE;
        showState();
    }

    public void onVideoResume() {
        if (currentState != CURRENT_STATE_PAUSE) return;
        playingSince = SystemClock.uptimeMillis();
        currentState = CURRENT_STATE_PLAYING;
        showState();
    }

    /** Back to not started, position 0 (the URL and title stay). */
    public void onVideoReset() {
        currentState = CURRENT_STATE_NORMAL;
        playedMs = 0;
        showState();
    }

    public void release() {
        onVideoReset();
        GSYVideoManager.instance().removePlayer(this);
    }

    /** The play position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING) {
            return (int) (playedMs + SystemClock.uptimeMillis() - playingSince);
        }
        return currentState == CURRENT_STATE_PAUSE ? (int) playedMs : 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getUrl() {
        return url;
    }

    public void startWindowFullscreen() {
        if (fullscreen) return;
        // Only a flag changes, while the library moves playback into a new full-window player
        // view.
        fullscreen = true;
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, this);
    }

    public void exitWindowFullscreen() {
        if (!fullscreen) return;
        fullscreen = false;
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title, this);
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    private void showState() {
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int seconds = getCurrentPositionWhenPlaying() / 1000;
        currentTimeTextView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        thumbContainer.setVisibility(currentState == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /**
     * These five flags are stored and never read here, while the library uses them for rotation,
     * sizing, audio focus, animation and touch gestures.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }
}
