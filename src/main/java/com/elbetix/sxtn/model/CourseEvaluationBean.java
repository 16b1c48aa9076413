/*
 * Holds one course review as plain data: reviewer portrait and nickname, score, text and creation
 * time, with getters only.
 */
package com.elbetix.sxtn.model;

/**
 * A review of a course.
 */
public class CourseEvaluationBean {
    private Long id;
    private String portrait;
    private String nickname;
    /**
     * Boxed Float, so a missing score is null and needs a check before unboxing.
     */
    private Float score;
    private String content;
    //yyyy-MM-dd HH:mm:ss
    private String createdDate;

    public Long getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public Float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
