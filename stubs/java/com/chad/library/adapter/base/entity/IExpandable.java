package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for BRVAH's IExpandable: a row whose sub-rows BaseQuickAdapter.expand inserts after it
 * and collapse removes again.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
