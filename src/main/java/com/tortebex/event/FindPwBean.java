package com.tortebex.event;

/**
 * Body of cUserReg/forgotpwd: the new password of a phone whose SMS code was checked.
 */
public class FindPwBean {
    private String phoneNum;
    private String password;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
