/*
 * Banner data whose image string, rather than the object itself, is what CardBanner's default card
 * hands to the loader.
 */
package com.bellebex.cardbanner;

/**
 * 只有一张图片的轮播数据：image 交给 CardImageLoader 加载（可为地址或图片 key）
 */
public class ImageData extends BannerData {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
