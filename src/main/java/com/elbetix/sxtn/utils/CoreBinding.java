/*
 * Data binding adapters that route layout attributes to ImgHandler image loading and to
 * SwitchButton state.
 */
package com.elbetix.sxtn.utils;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.view.SwitchButton;
import com.elbetix.sxtn.widget.CircleImageView;

import java.util.HashMap;

/**
 * Desc: 自定义绑定的属性
 */
public class CoreBinding {
    /**
     * 由于圆形图片数据源非常固定有默认的一些图片显示
     *
     */
    private static HashMap<String,Integer> drawableMap = new HashMap<String,Integer>(){
        {
            // Fixed keys that map to bundled drawables instead of network images.
            put("ADD_USER", R.drawable.icon_add_user);
        }
    };

    @BindingAdapter(value = {"android:src"})
    public static void loadImageFromUrl(ImageView imageView, String url){
        ImgHandler.showImage(imageView.getContext(),url,imageView);
    }

    @BindingAdapter(value = {"circleSrc"})
    public static void loadCircleImageFromUrl(CircleImageView imageView, String url){
        // A known key such as ADD_USER shows the local drawable; any other value, including null,
        // is handed to ImgHandler as a circular image.
        if(drawableMap.containsKey(url)){
            imageView.setImageResource(drawableMap.get(url));
        }else {
            ImgHandler.showCircleImage(imageView.getContext(),url,imageView);
        }
    }

    @BindingAdapter(value = {"sb_checked"})
    public static void loadSwichButtonStatus(SwitchButton switchButton,boolean checked){
        // The bound boolean is applied directly to the switch each time the binding updates.
        switchButton.setChecked(checked);
    }

}
