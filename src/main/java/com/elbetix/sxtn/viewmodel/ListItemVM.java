/*
 * Carries one name for a bound list row; setName notifies BR.name so the row's bound text
 * refreshes.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 列表项ViewModel
 */
public class ListItemVM extends BaseVM {
    private String name;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(BR.name);
    }
}
