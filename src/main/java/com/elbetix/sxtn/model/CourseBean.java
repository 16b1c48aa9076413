/*
 * Models one course's full detail as a Serializable object tree, so it can travel through Intents
 * and RxBus posts. Every nested type, and ImgModel, implements Serializable as well, which Java
 * serialization needs for each object reached. Integer flag fields use 1 for yes, as their notes
 * say. isFavor is the only field with a setter, so it is the one value a screen can change in
 * place.
 */
package com.elbetix.sxtn.model;

import java.io.Serializable;
import java.util.List;

/**
 * A course as osr/course/{id}.json gives it, with its directory of chapters and lessons, its
 * review statistics and the users it was shared to. Passed in Intents and RxBus posts.
 */
public class CourseBean implements Serializable {
    private Long id;
    private String title;
    private String coverImg;
    //简介
    private String intro;
    //详情（HTML）
    private String content;
    /**
     * Boxed like the other Float and Integer fields, so a value the data omits is null and must be
     * checked before unboxing.
     */
    private Float price;
    //到期时间
    private String expireDate;
    //是否收费（1是）
    private Integer isCharge;
    //是否需购买关联图书（1是）
    private Integer isShopping;
    //是否收藏（1是）
    private Integer isFavor;
    //权限（0无 1已购买 2被分享）
    private Integer authorityStatus;
    private Integer favorCount;
    private Integer buyCount;
    //评论总数
    private Integer totalCount;
    //是否需要评论（1是）
    private Integer isNeedComment;
    /**
     * Null when the data has none; guard before formatting it as a number.
     */
    private Float averageScore;
    //最多可分享人数（0不限）
    private Integer maxShareNum;
    //已分享人数
    private Integer sharedNum;
    private List<ImgModel> imgList;
    /**
     * Chapters and lessons arrive in one flat list and are told apart by parentId as DirectoryBean
     * describes; CourseItemModel and CourseSubItemModel rows are built from it.
     */
    private List<DirectoryBean> directory;
    /**
     * One entry per score value, each giving that score's share of the reviews.
     */
    private List<ScoreStatVOListBean> scoreStatVOList;
    /**
     * Read together with sharedNum and maxShareNum, where a maxShareNum of 0 means no limit.
     */
    private List<UserShareBean> userShare;
    //关联图书
    private ProdItemBean prodItem;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }

    public Float getPrice() {
        return price;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getIsCharge() {
        return isCharge;
    }

    public Integer getIsShopping() {
        return isShopping;
    }

    public Integer getIsFavor() {
        return isFavor;
    }

    /**
     * Only the flag changes; favorCount has no setter and keeps the value it was loaded with.
     */
    public void setIsFavor(Integer isFavor) {
        this.isFavor = isFavor;
    }

    public Integer getAuthorityStatus() {
        return authorityStatus;
    }

    public Integer getFavorCount() {
        return favorCount;
    }

    public Integer getBuyCount() {
        return buyCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getIsNeedComment() {
        return isNeedComment;
    }

    public Float getAverageScore() {
        return averageScore;
    }

    public Integer getMaxShareNum() {
        return maxShareNum;
    }

    public Integer getSharedNum() {
        return sharedNum;
    }

    public List<ImgModel> getImgList() {
        return imgList;
    }

    public List<DirectoryBean> getDirectory() {
        return directory;
    }

    public List<ScoreStatVOListBean> getScoreStatVOList() {
        return scoreStatVOList;
    }

    public List<UserShareBean> getUserShare() {
        return userShare;
    }

    public ProdItemBean getProdItem() {
        return prodItem;
    }

    /**
     * A chapter (parentId 0) or a lesson of the course.
     */
    public static class DirectoryBean implements Serializable {
        private Long id;
        private Long courseId;
        /**
         * Boxed Long, so compare by value after a null check, for example parentId == 0L or
         * equals(0L); equals(0) compares with an Integer and is always false.
         */
        private Long parentId;
        private String title;
        private String filePath;
        //文件类型（0无 1视频 2照片集）
        private Integer fileType;
        //是否可试看
        private Boolean trySee;
        /**
         * Used for photo-set lessons (fileType 2), whose pictures come as a list instead of a
         * single filePath.
         */
        private List<ImgModel> imgList;
        private ProdItemBean prodItem;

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

        public ProdItemBean getProdItem() {
            return prodItem;
        }
    }

    /**
     * Share of the reviews that gave one score; percent is in 0..1.
     */
    public static class ScoreStatVOListBean implements Serializable {
        private Integer score;
        /**
         * A fraction, not a percentage: 0.25 is shown as 25% after multiplying by 100.
         */
        private Float percent;

        public Integer getScore() {
            return score;
        }

        public Float getPercent() {
            return percent;
        }
    }

    /**
     * A user the course was shared to.
     */
    public static class UserShareBean implements Serializable {
        private Long id;
        private String nickname;
        private String portrait;

        public Long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * The book (goods item) linked to a course, lesson or article.
     */
    public static class ProdItemBean implements Serializable {
        private Long id;
        private String coverImg;
        private String itemName;
        /**
         * Primitive floats, unlike the boxed prices elsewhere, so a price the data omits reads as
         * 0 instead of null.
         */
        private float curPrice;
        private float price;

        public Long getId() {
            return id;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getItemName() {
            return itemName;
        }

        public float getCurPrice() {
            return curPrice;
        }

        public float getPrice() {
            return price;
        }
    }
}
