/*
 * Adapts ImgHandler to the image-loader interfaces of two banner libraries.
 */
package com.elbetix.sxtn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bellebex.cardbanner.imageloader.CardImageLoader;
import com.youth.banner.loader.ImageLoader;

/**
 * Desc: 轮播图片显示
 */
public class BannerImageLoader extends ImageLoader implements CardImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String, otherwise the cast throws ClassCastException.
        ImgHandler.showImageNoTrans(context, (String) path, imageView);
    }

    @Override
    public void load(Context context, ImageView imageView, Object o) {
        // o is treated as a key and turned into a URL before the rounded image is shown.
        ImgHandler.showTransRoundImage(context, ImgHandler.transformKeyToUrl(o.toString()), imageView, 5);
    }
}
