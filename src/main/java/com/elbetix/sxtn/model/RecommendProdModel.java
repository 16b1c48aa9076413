/*
 * Product page reply, readable through getters only. Images come as a list of ImgListBean paths,
 * with one optional RelatedCourseBean that has its own description apart from the product's.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * A recommended product page.
 */
public class RecommendProdModel {
    private Long prodItemId;
    private String title;
    /**
     * An int, so a missing count reads as 0.
     */
    private int salesVolume;
    //HTML
    private String description;
    private List<ImgListBean> imgList;
    /**
     * A single object, not a list; it is null when the reply has no related course.
     */
    private RelatedCourseBean relatedCourse;

    public Long getProdItemId() {
        return prodItemId;
    }

    public String getTitle() {
        return title;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public String getDescription() {
        return description;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public RelatedCourseBean getRelatedCourse() {
        return relatedCourse;
    }

    public static class ImgListBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }

    public static class RelatedCourseBean {
        private String description;
        private String videoPath;

        public String getDescription() {
            return description;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
