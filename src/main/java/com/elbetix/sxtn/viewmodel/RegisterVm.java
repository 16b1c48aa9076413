/*
 * Bindable holder of a mobile number, an SMS code and a password. Each setter stores its value and
 * then notifies its BR id, so bound views refresh.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 注册ViewModel
 * Also the body of register.json and of the password reset and change requests.
 */
public class RegisterVm extends BaseVM {
    private String mobile;
    //短信验证码
    private String code;
    /**
     * Stored exactly as set; this class applies no hashing.
     */
    private String password;

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyChange(BR.mobile);
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyChange(BR.code);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyChange(BR.password);
    }
}
