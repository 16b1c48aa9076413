/*
 * Holds the three lists of a recommendation payload: banners, courses and products. Each setter
 * stores the given list reference as is, and each getter returns null until its setter has been
 * called.
 */
package com.elbetix.sxtn.model;

import java.util.List;

public class IndexRecommendModel {
    private List<IndexBannerModel> bannerList;
    private List<IndexCourseModel> courseList;
    private List<IndexProdModel> prodList;

    public List<IndexBannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<IndexBannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public List<IndexCourseModel> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<IndexCourseModel> courseList) {
        this.courseList = courseList;
    }

    public List<IndexProdModel> getProdList() {
        return prodList;
    }

    public void setProdList(List<IndexProdModel> prodList) {
        this.prodList = prodList;
    }
}
