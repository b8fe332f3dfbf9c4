/*
 * Holds the cart as a list of lines; the outer class only hands out that list, while each line
 * carries its own count, prices and a check mark that code can change in place.
 */
package com.tortebex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's shopping cart (tbShoppingCart/current).
 */
public class CarBean {
    private List<ShoppingCartCommoditysBean> shoppingCartCommoditys;

    /**
     * Returns the held list itself, not a copy, so edits made through it change this cart.
     */
    public List<ShoppingCartCommoditysBean> getShoppingCartCommoditys() {
        return shoppingCartCommoditys;
    }

    /**
     * One cart line. commodityTotalPrice is price times num; select is the local check mark.
     */
    public static class ShoppingCartCommoditysBean {
        private String commodityId;
        private String commodityName;
        private String thumbImageUrl;
        private int num;
        private BigDecimal price;
        private BigDecimal commodityTotalPrice;
        private boolean select;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public int getNum() {
            return num;
        }

        /**
         * Changes only num; commodityTotalPrice keeps its old value until setCommodityTotalPrice
         * is called, e.g. price 12.50 with num raised to 3 needs 37.50 set there.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getCommodityTotalPrice() {
            return commodityTotalPrice;
        }

        public void setCommodityTotalPrice(BigDecimal commodityTotalPrice) {
            this.commodityTotalPrice = commodityTotalPrice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
