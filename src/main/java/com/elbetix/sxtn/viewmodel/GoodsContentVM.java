/*
 * Holds a goods item's price, title and description for data binding. Each setter stores its value
 * and then notifies its BR id, so bound views refresh.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 商品内容ViewModel
 */
public class GoodsContentVM extends BaseVM {
    /**
     * A boxed Float, so the price can be null and bindings that read it must allow for that.
     */
    private Float price;
    private String title;
    private String description;

    @Bindable
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
        notifyChange(BR.price);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(BR.title);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyChange(BR.description);
    }
}
