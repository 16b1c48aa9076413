/*
 * Holds one goods review as plain data: reviewer portrait and nickname, text, score and creation
 * time, with getters only.
 */
package com.elbetix.sxtn.model;

/**
 * A review of a goods item.
 */
public class CommentModel {
    private Long id;
    private String portrait;
    private String nickname;
    private String content;
    /**
     * Boxed Float, so a missing score is null, and unboxing it straight into a float throws
     * NullPointerException.
     */
    private Float score;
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

    public String getContent() {
        return content;
    }

    public Float getScore() {
        return score;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
