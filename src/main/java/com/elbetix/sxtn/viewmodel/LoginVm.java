/*
 * Bindable holder of the login form. Each setter stores its value and then notifies the matching
 * BR id, so views bound to it refresh as fields change.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 登录ViewModel
 * Also the body of login.json. type: 1 password (sent MD5-hashed), 2 SMS code.
 */
public class LoginVm extends BaseVM {
    //登录名（手机号）
    private String loginName;
    /**
     * Stored exactly as set; this class does no hashing.
     */
    private String password;
    //短信验证码
    private String code;
    //登录方式（1密码 2验证码）
    private int type;

    @Bindable
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
        notifyChange(BR.loginName);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyChange(BR.password);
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
    public int getType() {
        return type;
    }

    /**
     * type starts at 0, which is neither password nor SMS login, until setType is called.
     */
    public void setType(int type) {
        this.type = type;
        notifyChange(BR.type);
    }
}
