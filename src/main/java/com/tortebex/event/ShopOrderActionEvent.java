package com.tortebex.event;

/**
 * A shop order left its list: cancelled or receipt confirmed on the details screen. pos is its
 * row in the list; isAuto is true when the pay time ran out.
 */
public class ShopOrderActionEvent {
    private boolean isAuto;
    private int pos;
    private Long orderId;

    public ShopOrderActionEvent(boolean isAuto, int pos, Long orderId) {
        this.isAuto = isAuto;
        this.pos = pos;
        this.orderId = orderId;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public int getPos() {
        return pos;
    }

    public Long getOrderId() {
        return orderId;
    }
}
