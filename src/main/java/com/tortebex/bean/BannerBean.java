package com.tortebex.bean;

/**
 * An advert from sysAdvert/index. type "carousel" goes to the banners, "startup" to the
 * start-up dialog; linkUrl, when set, opens in a web page titled name.
 */
public class BannerBean {
    private String name;
    private String type;
    private String dataUrl;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
