/*
 * Holds one recommended product on the home screen: id, cover, title, short intro and sales
 * volume.
 */
package com.elbetix.sxtn.model;

/**
 * A recommended product on the home screen.
 */
public class IndexProdModel {
    private Long id;
    private String coverImg;
    private String title;
    private String intro;
    /**
     * Boxed Integer, so a missing volume is null and must be checked before unboxing.
     */
    private Integer salesVolume;

    public Long getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public Integer getSalesVolume() {
        return salesVolume;
    }
}
