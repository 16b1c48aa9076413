/*
 * Models a chapter row of the expandable course catalogue. It is built from a DirectoryBean's
 * fields, and its lesson rows are held as CourseSubItemModel children through
 * AbstractExpandableItem. Its item type 0 and level 0 let the adapter tell it apart from lesson
 * rows (type 1) and treat it as the top, collapsible level.
 */
package com.elbetix.sxtn.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the course catalogue built from CourseBean.DirectoryBean: chapters (parentId 0) are
 * item type 0 at level 0 and expand to their lessons.
 */
public class CourseItemModel extends AbstractExpandableItem<CourseSubItemModel> implements MultiItemEntity {
    private Long id;
    private Long courseId;
    private Long parentId;
    private String title;
    private String filePath;
    private Integer fileType;
    private Boolean trySee;
    private List<ImgModel> imgList;
    private CourseBean.ProdItemBean prodItem;

    /**
     * The constructor does not take imgList and prodItem; set them afterwards through their
     * setters, or they stay null.
     */
    public CourseItemModel(Long id, Long courseId, Long parentId, String title, String filePath, Integer fileType, Boolean trySee) {
        this.id = id;
        this.courseId = courseId;
        this.parentId = parentId;
        this.title = title;
        this.filePath = filePath;
        this.fileType = fileType;
        this.trySee = trySee;
    }

    public Long getId() {
        return id;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public Boolean getTrySee() {
        return trySee;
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
     * Must differ from CourseSubItemModel's 1, because the multi-type adapter picks each row's
     * layout by this value.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks the top of the expand hierarchy; lesson rows carry no level and stay leaves.
     */
    public int getLevel() {
        return 0;
    }
}
