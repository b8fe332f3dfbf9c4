package com.tortebex.bean;

/**
 * Number of goods in the cart (tbShoppingCart/current/count).
 */
public class GoodsCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
