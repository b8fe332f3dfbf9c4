package com.tortebex.bean;

/**
 * Answer of every login: the session id and the signed-in user. data is null when a social
 * account has no phone bound yet.
 */
public class LoginBean {
    private String sessionId;
    private UserBean user;

    public String getSessionId() {
        return sessionId;
    }

    public UserBean getUser() {
        return user;
    }
}
