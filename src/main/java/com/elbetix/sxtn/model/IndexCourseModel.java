package com.elbetix.sxtn.model;

/**
 * A course tile on the home screens and in course lists.
 */
public class IndexCourseModel {
    private Long id;
    private String coverImg;
    private String title;
    private Integer studyNum;

    public Long getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public Integer getStudyNum() {
        return studyNum;
    }
}
