/*
 * Pages gas orders through PageBean; each row has the station and oil names, the volume and the
 * amounts paid and deducted.
 */
package com.tortebex.bean;

import java.math.BigDecimal;

/**
 * One page of the user's gas orders (tbGasOrder/page).
 */
public class OilOrderBean extends PageBean<OilOrderBean.ListBean> {
    /**
     * One gas order; payTime is in milliseconds and null while unpaid.
     */
    public static class ListBean {
        private BigDecimal volume;
        private String gasOilName;
        private String gasStationName;
        private BigDecimal orderPayAmount;
        private BigDecimal orderDeductionAmount;
        /**
         * Long, not long, so an unpaid order gives null; check before unboxing, since a null Long
         * unboxed to long throws NullPointerException.
         */
        private Long payTime;

        public BigDecimal getVolume() {
            return volume;
        }

        public String getGasOilName() {
            return gasOilName;
        }

        public String getGasStationName() {
            return gasStationName;
        }

        public BigDecimal getOrderPayAmount() {
            return orderPayAmount;
        }

        public BigDecimal getOrderDeductionAmount() {
            return orderDeductionAmount;
        }

        public Long getPayTime() {
            return payTime;
        }
    }
}
