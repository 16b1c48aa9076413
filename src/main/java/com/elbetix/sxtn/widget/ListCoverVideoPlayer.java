/*
 * Video player widget that adds nothing to StandardGSYVideoPlayer. Only the (Context,
 * AttributeSet) constructor is declared, which is the one used when inflating from a layout.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表/详情页中的视频播放器（标准播放器，播放控制沿用 StandardGSYVideoPlayer）
 */
public class ListCoverVideoPlayer extends StandardGSYVideoPlayer {

    public ListCoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
