/*
 * Gives one goods item with its price, sales, HTML description, its give list and its list of
 * image addresses.
 */
package com.tortebex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Details of one goods item (tbCommodity/view); description is HTML.
 */
public class GoodsDetailsBean {
    /**
     * id is a long here, while GoodsBean.ListBean keeps id as a String, so moving between the two
     * needs a conversion such as String.valueOf(id).
     */
    private long id;
    private String name;
    private BigDecimal price;
    private int sales;
    private String description;
    private List<TbCommodityGiveListBean> tbCommodityGiveList;
    private List<TbCommodityImageListBean> tbCommodityImageList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getDescription() {
        return description;
    }

    public List<TbCommodityGiveListBean> getTbCommodityGiveList() {
        return tbCommodityGiveList;
    }

    public List<TbCommodityImageListBean> getTbCommodityImageList() {
        return tbCommodityImageList;
    }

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

    /**
     * Each entry wraps one imageUrl; the list keeps the order in which the answer gave the images.
     */
    public static class TbCommodityImageListBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
