package com.tortebex.event;

/**
 * Posted when a WeChat payment returns; pageActivity names the screen that started it
 * (GlobalVariable.pageActivity), which then reloads the order.
 */
public class GetOrderEvent {
    private String pageActivity;

    public GetOrderEvent(String pageActivity) {
        this.pageActivity = pageActivity;
    }

    public String getPageActivity() {
        return pageActivity;
    }
}
