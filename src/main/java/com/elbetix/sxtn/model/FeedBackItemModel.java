package com.elbetix.sxtn.model;

/**
 * A feedback topic the user can pick.
 */
public class FeedBackItemModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
