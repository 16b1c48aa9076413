/*
 * Models an article comment as a tree, because each comment's commentList holds its replies as
 * more InformationCommentBean objects. isPraise and praiseCount are the only values with setters,
 * so a like can change an existing row in place.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * A comment on an article, with its replies.
 */
public class InformationCommentBean {
    private int id;
    private UserBean user;
    /**
     * A primitive int flag, so it reads 0 when absent.
     */
    private int isPraise;
    private int praiseCount;
    private String content;
    /**
     * Replies use the same type, so the nesting can go to any depth; the list is null when there
     * are none.
     */
    private List<InformationCommentBean> commentList;

    public int getId() {
        return id;
    }

    public UserBean getUser() {
        return user;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * These two setters are separate; a like toggle has to update isPraise and praiseCount
     * together to keep them consistent.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getContent() {
        return content;
    }

    public List<InformationCommentBean> getCommentList() {
        return commentList;
    }

    public static class UserBean {
        private String portrait;
        private String nickname;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
