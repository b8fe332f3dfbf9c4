/*
 * Carries an order about to be paid, with its address, goods lines and money figures. The whole
 * tree implements Serializable so it can travel between screens, and only the receiving address
 * can be changed after it is built.
 */
package com.tortebex.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * An order waiting for payment, from the cart (tbShoppingCart/selected) or buy-now
 * (tbShopOrder/buyNow). haveNeedAddress 0 means only a contact phone is needed.
 */
public class ComfirmOrderBean implements Serializable {
    /**
     * Long rather than long, so it may be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long orderId;
    private int haveNeedAddress;
    /**
     * Of type AddressBean.ListBean, which is itself Serializable; a nested field that was not
     * would make serializing this order fail.
     */
    private AddressBean.ListBean receivingAddressDto;
    private List<CommodityDetailDtosBean> commodityDetailDtos;
    private BigDecimal totalPrice;
    /**
     * shippingFee is text while totalPrice is a BigDecimal; nothing here adds the fee into the
     * total or parses it.
     */
    private String shippingFee;

    public Long getOrderId() {
        return orderId;
    }

    public int getHaveNeedAddress() {
        return haveNeedAddress;
    }

    public AddressBean.ListBean getReceivingAddressDto() {
        return receivingAddressDto;
    }

    /**
     * The only setter of the order, so the address can be replaced while the lines and totals stay
     * as they were built.
     */
    public void setReceivingAddressDto(AddressBean.ListBean receivingAddressDto) {
        this.receivingAddressDto = receivingAddressDto;
    }

    public List<CommodityDetailDtosBean> getCommodityDetailDtos() {
        return commodityDetailDtos;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    /**
     * One goods line of the order.
     */
    public static class CommodityDetailDtosBean implements Serializable {
        private String name;
        private String thumbImageUrl;
        private int tbCommodityCount;
        private BigDecimal totalSalePrice;
        private List<TbCommodityGiveListBean> tbCommodityGiveList;

        public String getName() {
            return name;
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
            private BigDecimal price;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public BigDecimal getPrice() {
                return price;
            }
        }
    }
}
