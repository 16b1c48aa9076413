/*
 * One search hit, readable through getters only. itemType tells the kinds of hit apart within one
 * result list; only the value 1 is named here.
 */
package com.elbetix.sxtn.model;

/**
 * A search hit. itemType 1 is a course.
 */
public class SearchResultModel {
    private Long id;
    private String coverImg;
    private String title;
    private int itemType;
    /**
     * An int, so it reads as 0 when the reply omits it.
     */
    private int studyNum;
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

    public int getItemType() {
        return itemType;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
