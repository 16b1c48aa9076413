/*
 * Bindable goods holder with one nullable favourite flag; setIsFavor stores it and notifies
 * BR.isFavor so bound views refresh.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;
import android.databinding.Observable;

import com.elbetix.sxtn.BR;

/**
 * @desc 商品ViewModel
 */
public class GoodsVM extends BaseVM implements Observable {

    //是否收藏了(true false)
    private Boolean isFavor;

    public GoodsVM() {

    }

    @Bindable
    public Boolean getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(Boolean favor) {
        isFavor = favor;
        notifyChange(BR.isFavor);
    }
}
