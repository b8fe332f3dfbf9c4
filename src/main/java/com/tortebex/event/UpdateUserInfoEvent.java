package com.tortebex.event;

import com.tortebex.bean.UserBean;

/**
 * The user's data as just fetched from cUser/info.
 */
public class UpdateUserInfoEvent {
    private UserBean userBean;

    public UpdateUserInfoEvent(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
