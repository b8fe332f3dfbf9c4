/*
 * Pages shop orders through PageBean; each order row nests its goods lines, and each line nests
 * its give entries, so status is read at two levels: orderStatus for the whole order and status
 * per goods line.
 */
package com.tortebex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of shop orders (tbShopOrder/page). orderStatus: 0 unpaid, 1 paid, 2 shipped,
 * 3 to receive, 88 done, 99 cancelled.
 */
public class ShopOrderBean extends PageBean<ShopOrderBean.ListBean> {
    /**
     * One order; gmtCreate is in milliseconds.
     */
    public static class ListBean {
        private long id;
        private String orderSn;
        /**
         * Holds one of the codes listed on the class; nothing here limits it to them, so any other
         * int passes through unchanged.
         */
        private int orderStatus;
        /**
         * A primitive long, so it is never null; a value that was never set reads as 0.
         */
        private long gmtCreate;
        /**
         * orderAmount is text, while the line totals are BigDecimal; nothing here checks that the
         * lines add up to it.
         */
        private String orderAmount;
        private List<TbCommodityListBean> tbCommodityList;

        public long getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public List<TbCommodityListBean> getTbCommodityList() {
            return tbCommodityList;
        }

        /**
         * One goods line; status 1 to ship, 2 partly shipped, 3 to receive.
         */
        public static class TbCommodityListBean {
            private String commodityName;
            private String thumbImageUrl;
            private int tbCommodityCount;
            private BigDecimal totalSalePrice;
            private int status;
            private List<TbCommodityGiveListBean> tbCommodityGiveList;

            public String getCommodityName() {
                return commodityName;
            }

            public String getThumbImageUrl() {
                return thumbImageUrl;
            }

            public int getTbCommodityCount() {
                return tbCommodityCount;
            }

            public BigDecimal getTotalSalePrice() {
                return totalSalePrice;
            }

            public int getStatus() {
                return status;
            }

            public List<TbCommodityGiveListBean> getTbCommodityGiveList() {
                return tbCommodityGiveList;
            }

            public static class TbCommodityGiveListBean {
                private int type;
                private String name;
                /**
                 * code exists only on this give type, not on the matching types in GoodsBean or
                 * ShopOrderDetailsBean, so it is lost if an entry is copied into those.
                 */
                private String code;

                public int getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
