/*
 * Callback fired with the FlowTagLayout, the clicked tag view and its position.
 */
package com.elbetix.sxtn.listener;

import android.view.View;

import com.elbetix.sxtn.widget.FlowTagLayout;

/**
 * Desc: FlowTagLayout点击事件的对外接口
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
