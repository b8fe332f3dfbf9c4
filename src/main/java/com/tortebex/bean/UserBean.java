/*
 * Holds the signed-in user's profile, balance, car owner status and invite data, with getters
 * only; Serializable so it can be passed whole.
 */
package com.tortebex.bean;

import java.io.Serializable;

/**
 * The signed-in user (cUser/info). carOwnerAuth: 0 none, 1 pending, 2 certified, 3 refused.
 */
public class UserBean implements Serializable {
    private String phone;
    private String nickname;
    private String headimgurl;
    /**
     * balance is text, not a number; parse it, e.g. new BigDecimal("12.30"), before any
     * arithmetic.
     */
    private String balance;
    /**
     * A primitive int, so when never set it reads as 0, which is the code for none.
     */
    private int carOwnerAuth;
    private String carNo;
    private String inviteCode;
    private int oilTimes;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getBalance() {
        return balance;
    }

    public int getCarOwnerAuth() {
        return carOwnerAuth;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getOilTimes() {
        return oilTimes;
    }
}
