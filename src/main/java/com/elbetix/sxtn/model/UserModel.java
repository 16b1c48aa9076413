package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * The signed-in user as the login, register and profile replies give it. Cached in ACache
 * under "USER_INFO" and passed in Intents, so it is Serializable.
 */
public class UserModel implements Serializable {
    //登录令牌
    private String sessionToken;
    //是否绑定了手机号（0未绑定）
    private int mobileStatus;
    //是否已设置密码（0否 1是）
    private int hasInitPwd;
    private String mobile;
    private String nickName;
    //个性签名
    private String diySign;
    //性别（1男 2女）
    private int gender;
    //头像（OSS key）
    private String portrait;

    public String getSessionToken() {
        return sessionToken;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public int getHasInitPwd() {
        return hasInitPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDiySign() {
        return diySign;
    }

    public void setDiySign(String diySign) {
        this.diySign = diySign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
