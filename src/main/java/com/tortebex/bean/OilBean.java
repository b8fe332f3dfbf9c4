/*
 * Pages gas stations through PageBean; each station row holds its position, distance, prices and
 * source, and rows are Serializable so one can be handed on whole.
 */
package com.tortebex.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One page of gas stations (gasStation/index, cUserGasstnCollect/page).
 */
public class OilBean extends PageBean<OilBean.ListBean> {
    /**
     * One station. distance is in km; gasStationSource 0 is a station served by this app,
     * others open the web page of their provider. Passed as an intent extra, hence Serializable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String gasStationId;
        private String gasName;
        private String gaslogosmall;
        private String gasaddress;
        /**
         * Latitude and longitude are primitive doubles, so a row where they were never set reads
         * as 0.0, 0.0 rather than null.
         */
        private double gasaddresslatitude;
        private double gasaddresslongitude;
        /**
         * A double in km, e.g. 2.35 means 2350 m; it is kept unrounded, so any display rounding
         * happens where it is shown.
         */
        private double distance;
        /**
         * BigDecimal, so these may be null; compare them with compareTo, since 7.50 and 7.5 are
         * equal by compareTo but not by equals.
         */
        private BigDecimal priceYfq;
        private BigDecimal priceOfficial;
        private String eductibleAmount;
        private int isinvoice;
        private int gasStationSource;
        private String oilNo;

        public String getId() {
            return id;
        }

        public String getGasStationId() {
            return gasStationId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGaslogosmall() {
            return gaslogosmall;
        }

        public String getGasaddress() {
            return gasaddress;
        }

        public double getGasaddresslatitude() {
            return gasaddresslatitude;
        }

        public double getGasaddresslongitude() {
            return gasaddresslongitude;
        }

        public double getDistance() {
            return distance;
        }

        public BigDecimal getPriceYfq() {
            return priceYfq;
        }

        public BigDecimal getPriceOfficial() {
            return priceOfficial;
        }

        public String getEductibleAmount() {
            return eductibleAmount;
        }

        public int getIsinvoice() {
            return isinvoice;
        }

        public int getGasStationSource() {
            return gasStationSource;
        }

        public String getOilNo() {
            return oilNo;
        }
    }
}
