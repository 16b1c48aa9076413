/*
 * Holds one favourite course from the user's list: the course id to open, plus its title and
 * cover.
 */
package com.elbetix.sxtn.model;

/**
 * A favourite course of the user.
 */
public class FavorBean {
    private Long courseId;
    private String title;
    private String coverImg;

    public Long getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
