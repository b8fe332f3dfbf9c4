package com.tortebex.bean;

/**
 * State of a gas order (tbGasOrder/view); orderStatus above 0 and not 99 means paid.
 */
public class CheckResultBean {
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }
}
