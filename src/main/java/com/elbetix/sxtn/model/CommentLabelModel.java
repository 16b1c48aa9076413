package com.elbetix.sxtn.model;

/**
 * A review label of a goods item with how many reviews carry it.
 */
public class CommentLabelModel {
    private Long id;
    private String labelName;
    private Integer count;

    public Long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public Integer getCount() {
        return count;
    }
}
