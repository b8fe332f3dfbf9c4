/*
 * Holds one shop order in full: status, amount, payment type, contact details, four timestamps and
 * its goods lines with their give entries. Every nested type is Serializable too, since one that
 * was not would make the whole order fail to serialize. Only the three contact fields have
 * setters, so they alone can be changed after the order is built.
 */
package com.tortebex.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Details of one shop order (tbShopOrder/view). Times are in milliseconds; payType 1
 * WeChat, 2 Alipay, 3 balance. Passed as an intent extra, hence Serializable.
 */
public class ShopOrderDetailsBean implements Serializable {
    private String orderSn;
    private int orderStatus;
    /**
     * orderAmount is text, unlike the BigDecimal totalSalePrice of each goods line.
     */
    private String orderAmount;
    private int payType;
    private int haveNeedAddress;
    private String contactsName;
    private String contactsTel;
    private String contactsAddress;
    /**
     * gmtCreate is a primitive long and always has a value, while payTime, logisticsDeliveryTime
     * and logisticsReceiveTime are Long and can be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private long gmtCreate;
    private Long payTime;
    private Long logisticsDeliveryTime;
    private Long logisticsReceiveTime;
    private List<TbCommodityListBean> tbCommodityList;

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getPayType() {
        return payType;
    }

    public int getHaveNeedAddress() {
        return haveNeedAddress;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * The contact setters replace name, tel and address in place on this object; since it is
     * Serializable, a deserialized copy of it made earlier does not see these later changes.
     */
    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Long getLogisticsDeliveryTime() {
        return logisticsDeliveryTime;
    }

    public Long getLogisticsReceiveTime() {
        return logisticsReceiveTime;
    }

    public List<TbCommodityListBean> getTbCommodityList() {
        return tbCommodityList;
    }

    /**
     * One goods line of the order.
     */
    public static class TbCommodityListBean implements Serializable {
        private String commodityName;
        private String thumbImageUrl;
        private int tbCommodityCount;
        private BigDecimal totalSalePrice;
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

        public List<TbCommodityGiveListBean> getTbCommodityGiveList() {
            return tbCommodityGiveList;
        }

        public static class TbCommodityGiveListBean implements Serializable {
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
