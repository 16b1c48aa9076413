/*
 * Holds one article entry in the home lists: id to open, cover, title and its creation time as a
 * string.
 */
package com.elbetix.sxtn.model;

/**
 * An information article in the home lists.
 */
public class IndexInformationModel {
    private Long id;
    private String coverImg;
    private String title;
    /**
     * Kept as the raw string from the data and never parsed here.
     */
    private String createdDate;

    public Long getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
