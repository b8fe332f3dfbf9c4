/*
 * Gathers the fields of a social login through setters only: wchatId or qqId with the profile, and
 * when binding is set, the phone, password and SMS code too. It is Serializable so a half-filled
 * body can be passed whole.
 */
package com.tortebex.bean;

import java.io.Serializable;

/**
 * Body of the WeChat and QQ logins; binding 1 with phone, password and SMS code binds a phone
 * to the social account.
 */
public class WxBean implements Serializable {
    private String wchatId;
    private String qqId;
    private String nickname;
    private String headImgUrl;
    private int sex;
    /**
     * binding is a primitive int, so when left unset it is 0, not 1, and no phone is bound.
     */
    private int binding;
    private String phoneNum;
    private String password;
    private String smsCode;

    public void setWchatId(String wchatId) {
        this.wchatId = wchatId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
