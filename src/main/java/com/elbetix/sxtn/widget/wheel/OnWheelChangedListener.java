/*
 * Callback that receives the wheel along with its old and new current index on each change.
 */
package com.elbetix.sxtn.widget.wheel;

/**
 * 滚轮当前项改变的监听（滚动过程中每换一项回调一次）
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
