/*
 * One entry of the purchased courses reply, readable through getters only. lastReadId names the
 * lesson to go back to; being a Long, it may be null.
 */
package com.elbetix.sxtn.model;

/**
 * A course the user bought or was shared, with the lesson last read.
 */
public class PurchasedCourseModel {
    private Long courseId;
    private Long lastReadId;
    //是否已过期
    private boolean isExpire;
    private String coverImg;
    private String title;
    private String expireDate;
    //学习进度（百分比）
    private Integer progress;

    public Long getCourseId() {
        return courseId;
    }

    public Long getLastReadId() {
        return lastReadId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getProgress() {
        return progress;
    }

    public boolean isExpire() {
        return isExpire;
    }
}
