package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseActivityDetail: the base of a screen with a player.
 * initVideoBuilderMode applies the subclass's option builder to its player and makes the
 * fullscreen button turn the screen and enter fullscreen; the player pauses and resumes with the
 * screen, is released when it closes, and back first leaves fullscreen.
 */
public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {
    protected boolean isPlay;
    protected boolean isPause;
    protected OrientationUtils orientationUtils;

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        getGSYVideoPlayer().getFullscreenButton().setOnClickListener(v -> {
            showFull();
            clickForFullScreen();
        });
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    public void showFull() {
        if (orientationUtils.getIsLand() != 1) orientationUtils.resolveByClick();
        getGSYVideoPlayer().startWindowFullscreen();
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        T player = getGSYVideoPlayer();
        if (player != null) player.onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        T player = getGSYVideoPlayer();
        if (player != null) player.onVideoResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        T player = getGSYVideoPlayer();
        if (isPlay && player != null) player.release();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        orientationUtils.setEnable(getDetailOrientationRotateAuto() && !isAutoFullWithSize());
        isPlay = true;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) orientationUtils.backToProtVideo();
    }

    /** Whether fullscreen picks its orientation from the video size (rotation off then). */
    public boolean isAutoFullWithSize() {
        return false;
    }

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();
}
