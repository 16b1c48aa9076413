package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's CommonUtil: the screen width in pixels.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
