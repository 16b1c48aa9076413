package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH's MultiItemEntity: a row that names its own view type
 * (BaseMultiItemQuickAdapter inflates the layout registered for it).
 */
public interface MultiItemEntity {
    int getItemType();
}
