package com.elbetix.sxtn.model;

/**
 * A course category of the course tab.
 */
public class IndexCourseCatalogModel {
    private Integer id;
    private String title;
    private String logo;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
