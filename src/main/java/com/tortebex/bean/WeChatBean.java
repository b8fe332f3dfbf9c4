/*
 * Holds the WeChat id, nickname, avatar address and sex of a user, with a getter and a setter for
 * each, so one side fills it and another reads it.
 */
package com.tortebex.bean;

/**
 * The WeChat user handed over by the WeChat login callback.
 */
public class WeChatBean {
    private String wchatId;
    private String nickname;
    private String headImgUrl;
    /**
     * sex is a primitive int, so an unset value reads as 0.
     */
    private int sex;

    public String getWchatId() {
        return wchatId;
    }

    public void setWchatId(String wchatId) {
        this.wchatId = wchatId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
