/*
 * Models a lesson row under a chapter in the expandable course catalogue. The row gets identity
 * and file data from its constructor, while type, images and linked book are set afterwards
 * through setters. select holds a per-row selection flag the UI can toggle.
 */
package com.elbetix.sxtn.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A lesson row (item type 1). type tells what the user may do with it: 0 must be bought,
 * 1 free trial, 2 owned.
 */
public class CourseSubItemModel implements MultiItemEntity {
    private Long id;
    private Long courseId;
    private String title;
    private String filePath;
    private boolean select;
    private Integer fileType;
    /**
     * Not set by the constructor, so it is null until setType runs, and unboxing getType() before
     * then throws.
     */
    private Integer type;
    private List<ImgModel> imgList;
    private CourseBean.ProdItemBean prodItem;

    /**
     * No parentId is taken; a lesson belongs to its chapter only through being in that
     * CourseItemModel's sub-item list.
     */
    public CourseSubItemModel(Long id, Long courseId, String title, String filePath, boolean select, Integer fileType) {
        this.id = id;
        this.courseId = courseId;
        this.title = title;
        this.filePath = filePath;
        this.select = select;
        this.fileType = fileType;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getFileType() {
        return fileType;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Takes a primitive int and autoboxes it into the Integer field, so the setter cannot store
     * null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public List<ImgModel> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgModel> imgList) {
        this.imgList = imgList;
    }

    public CourseBean.ProdItemBean getProdItem() {
        return prodItem;
    }

    public void setProdItem(CourseBean.ProdItemBean prodItem) {
        this.prodItem = prodItem;
    }

    /**
     * Pairs with CourseItemModel's 0, letting the adapter choose the lesson layout for this row.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
