/*
 * Write-only body for registering: each setter fills one field, and any field left unset stays
 * null.
 */
package com.tortebex.bean;

/**
 * Body of cUserReg/register.
 */
public class RequstRegister {
    private String phoneNum;
    private String password;
    private String smsCode;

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
