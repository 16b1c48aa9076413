package com.elbetix.sxtn.model;

/**
 * A home banner. itemType: 1 course, 2 goods, 3 information; itemId is what it opens.
 */
public class IndexBannerModel {
    private int itemType;
    private Long itemId;
    private String coverImg;

    public int getItemType() {
        return itemType;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
