package com.elbetix.sxtn.viewmodel;

import android.databinding.BaseObservable;

/**
 * @desc ViewModel基类
 * Observable for the bindings. It keeps no fields of its own (the callbacks of BaseObservable are
 * transient), so a subclass sent as a request body or kept in an Intent carries only its own
 * fields.
 */
public class BaseVM extends BaseObservable {

    /**
     * Tells the bindings that the property with this BR id changed.
     */
    protected void notifyChange(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
