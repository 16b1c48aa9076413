package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape for fullscreen
 * and back to portrait; setEnable keeps whether the screen may follow the device's rotation
 * (there is no rotation sensor here).
 */
public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true;
    private int isLand;

    public OrientationUtils(Activity activity, View videoPlayer) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** 1 while the activity is turned to landscape by this helper. */
    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        if (isLand == 0) {
            isLand = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            backToProtVideo();
        }
    }

    public int backToProtVideo() {
        if (isLand == 0) return 0;
        isLand = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
    }
}
