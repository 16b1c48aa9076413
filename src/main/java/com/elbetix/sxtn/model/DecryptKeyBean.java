package com.elbetix.sxtn.model;

/**
 * Which lesson of which course an opened key belongs to.
 */
public class DecryptKeyBean {
    private long courseId;
    private long curItemId;
    private long parentId;

    public long getCourseId() {
        return courseId;
    }

    public long getCurItemId() {
        return curItemId;
    }

    public long getParentId() {
        return parentId;
    }
}
