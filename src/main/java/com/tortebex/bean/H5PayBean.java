package com.tortebex.bean;

/**
 * A created gas order (tbGasOrder/create): its id and the page that pays it.
 */
public class H5PayBean {
    private Long orderId;
    private String payUrl;

    public Long getOrderId() {
        return orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
