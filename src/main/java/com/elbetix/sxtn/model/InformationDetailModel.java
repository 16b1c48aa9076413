/*
 * Models one article with its HTML-free getters only: content, read and like counts, top-level
 * comments, and the linked book as a CourseBean.ProdItemBean.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * An information article with its comments and linked book.
 */
public class InformationDetailModel {
    private int id;
    private String content;
    private int readCount;
    /**
     * There is no setter here, unlike in InformationCommentBean, so the article's like state
     * cannot change in place.
     */
    private int isPraise;
    private int praiseCount;
    private List<InformationCommentBean> commentList;
    /**
     * Reuses the course book type, whose prices are primitive floats that read 0 when absent; the
     * book itself is null when none is linked.
     */
    private CourseBean.ProdItemBean prodItem;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public List<InformationCommentBean> getCommentList() {
        return commentList;
    }

    public CourseBean.ProdItemBean getProdItem() {
        return prodItem;
    }
}
