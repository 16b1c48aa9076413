/*
 * Bindable holder of the editable profile fields. Each setter stores its value and then notifies
 * the matching BR id, so bound views refresh.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 个人信息ViewModel
 * Also the body of the profile update (PATCH el/user.json).
 */
public class PersonInfoVM extends BaseVM {
    private String nickName;
    /**
     * Unlike diySign, gender and portrait, this field has no comment describing its format.
     */
    private String mobile;
    //个性签名
    private String diySign;
    //性别（1男 2女）
    private int gender;
    //头像（OSS key）
    private String portrait;

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyChange(BR.nickName);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyChange(BR.mobile);
    }

    @Bindable
    public String getDiySign() {
        return diySign;
    }

    public void setDiySign(String diySign) {
        this.diySign = diySign;
        notifyChange(BR.diySign);
    }

    @Bindable
    public int getGender() {
        return gender;
    }

    /**
     * gender starts at 0, which is neither 1 nor 2, until it is set, so a profile that was never
     * filled in reads as neither.
     */
    public void setGender(int gender) {
        this.gender = gender;
        notifyChange(BR.gender);
    }

    @Bindable
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
        notifyChange(BR.portrait);
    }
}
