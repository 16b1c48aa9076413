package com.elbetix.sxtn.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品图片轮播：youth Banner 的应用内版本（图片加载器、图片列表、start 均沿用 youth Banner）
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
