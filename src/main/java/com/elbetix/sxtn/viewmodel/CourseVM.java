/*
 * Bindable course holder with id, name, counts, price, description, resource address and three
 * yes/no flags. Each setter assigns and then calls notifyChange with the property's generated BR
 * id, so bound views update. Counts, price and flags are primitives and read 0 or false before any
 * set, while id, name, introduce and sourseUrl read null.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 课程ViewModel
 */
public class CourseVM extends BaseVM {

    //id
    private Long id;
    //课程名称
    private String name;
    //收藏数
    private int favoriteCount;
    //购买数
    private int boughtCount;
    //评论数
    private int commentCount;
    //课程价格
    private float price;
    //课程介绍
    private String introduce;
    //课程资源地址
    private String sourseUrl;
    //是否已购
    private boolean isBought;
    //是否收藏
    private boolean isFavor;
    //是否收费
    private boolean isCharge;

    /**
     * Leaves numbers at 0, flags false and references null.
     */
    public CourseVM(){

    }

    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        notifyChange(BR.id);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(BR.name);
    }

    @Bindable
    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
        notifyChange(BR.favoriteCount);
    }

    @Bindable
    public int getBoughtCount() {
        return boughtCount;
    }

    public void setBoughtCount(int boughtCount) {
        this.boughtCount = boughtCount;
        notifyChange(BR.boughtCount);
    }

    @Bindable
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyChange(BR.commentCount);
    }

    @Bindable
    public float getPrice() {
        return price;
    }

    /**
     * Stored as a float with no rounding here.
     */
    public void setPrice(float price) {
        this.price = price;
        notifyChange(BR.price);
    }

    @Bindable
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
        notifyChange(BR.introduce);
    }

    @Bindable
    public String getSourseUrl() {
        return sourseUrl;
    }

    public void setSourseUrl(String sourseUrl) {
        this.sourseUrl = sourseUrl;
        notifyChange(BR.sourseUrl);
    }

    /**
     * Boolean getters use the getIs prefix, so data binding names the properties isBought, isFavor
     * and isCharge, matching the BR ids notified in the setters.
     */
    @Bindable
    public boolean getIsBought() {
        return isBought;
    }

    /**
     * Setters notify even when the value is unchanged, so bound views redraw on every call.
     */
    public void setIsBought(boolean bought) {
        isBought = bought;
        notifyChange(BR.isBought);
    }

    @Bindable
    public boolean getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(boolean favor) {
        isFavor = favor;
        notifyChange(BR.isFavor);
    }

    @Bindable
    public boolean getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(boolean charge) {
        isCharge = charge;
        notifyChange(BR.isCharge);
    }
}
