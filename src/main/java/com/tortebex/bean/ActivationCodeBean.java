/*
 * Models one page of activation codes from a server reply. Paging comes from PageBean, and each
 * ListBean holds one code's name, state, price, content, use time and gift items. All fields have
 * getters and no setters.
 */
package com.tortebex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the user's activation codes (sysCodeBatch/page).
 */
public class ActivationCodeBean extends PageBean<ActivationCodeBean.ListBean> {
    /**
     * One code; state 1 means it has been used, useTime is in milliseconds.
     */
    public static class ListBean {
        private String name;
        private int state;
        /**
         * BigDecimal keeps the price as an exact decimal, with no binary rounding.
         */
        private BigDecimal price;
        private String content;
        /**
         * A long field that is never set stays 0.
         */
        private long useTime;
        private List<TbCommodityGiveListBean> tbCommodityGiveList;

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getContent() {
            return content;
        }

        public long getUseTime() {
            return useTime;
        }

        public List<TbCommodityGiveListBean> getTbCommodityGiveList() {
            // Returns the list as held, with no copy and no replacement for null.
            return tbCommodityGiveList;
        }

        /**
         * One gift item of a code: a numeric type and a name.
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
