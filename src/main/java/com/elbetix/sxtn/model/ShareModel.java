/*
 * The share screen's data: the caller fills it through setters and the share screen reads it.
 * Being Serializable, it travels in an Intent extra, so the receiver gets its own copy and changes
 * made there do not reach the sender.
 */
package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * What the share screen shares; passed in an Intent.
 */
public class ShareModel implements Serializable {
    /**
     * Every field is Long, int or String, all of them serializable, which the Intent transport
     * needs.
     */
    private Long id;
    //1 课程
    private int type;
    private String url;
    private String title;
    private String content;
    private String coverImage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
