/*
 * Pages goods items through PageBean, each item with its price text, sales count and a
 * tbCommodityGiveList of typed, named entries.
 */
package com.tortebex.bean;

import java.util.List;

/**
 * One page of goods of a type (tbCommodity/page).
 */
public class GoodsBean extends PageBean<GoodsBean.ListBean> {
    /**
     * One goods item; price is the text of the amount, e.g. "100.00".
     */
    public static class ListBean {
        private String id;
        private String name;
        private String thumbImageUrl;
        /**
         * price is a String, unlike the BigDecimal price of GoodsDetailsBean, so arithmetic on it
         * needs parsing first, e.g. new BigDecimal("100.00").
         */
        private String price;
        private int sales;
        private List<TbCommodityGiveListBean> tbCommodityGiveList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public String getPrice() {
            return price;
        }

        public int getSales() {
            return sales;
        }

        public List<TbCommodityGiveListBean> getTbCommodityGiveList() {
            return tbCommodityGiveList;
        }

        /**
         * Same fields as the give type in GoodsDetailsBean but a separate class, so the two are
         * not interchangeable.
         */
        public static class TbCommodityGiveListBean {
            private int type;
            private String name;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
