/*
 * Callback receiving the FlowTagLayout and a list of Integer values for its current selection.
 */
package com.elbetix.sxtn.listener;

import com.elbetix.sxtn.widget.FlowTagLayout;

import java.util.List;

/**
 * Desc: FlowTagLayout选择事件的对外接口
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
