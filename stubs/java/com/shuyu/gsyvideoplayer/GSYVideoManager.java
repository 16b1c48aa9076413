package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one player playing at a time (starting
 * another resets the previous one), paused and resumed with the screen, released, and taken out
 * of fullscreen on back. setVideoType keeps the render type asked for.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private int videoType;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setVideoType(Context context, int type) {
        videoType = type;
    }

    /** Called by a player that starts playing. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) current.onVideoReset();
        current = player;
    }

    /** Called by a player that is released. */
    public void removePlayer(StandardGSYVideoPlayer player) {
        if (current == player) current = null;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) player.onVideoReset();
    }

    /** Leaves fullscreen and answers true when the playing player was in it. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.exitWindowFullscreen();
            return true;
        }
        return false;
    }
}
