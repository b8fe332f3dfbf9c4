package com.tortebex.event;

import com.tortebex.bean.WeChatBean;

/**
 * Posted by the WeChat login callback with the WeChat user.
 */
public class WechatEvent {
    private WeChatBean weChatBean;

    public WechatEvent(WeChatBean weChatBean) {
        this.weChatBean = weChatBean;
    }

    public WeChatBean getWeChatBean() {
        return weChatBean;
    }
}
