/*
 * Describes one station as a tree: favourite state and page link on top, then kinds of goods, each
 * with its oils, each oil with its guns. Reaching a gun number takes gasStatusDatas, then oilList,
 * then gunNoList.
 */
package com.tortebex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Details of a gas station (gasStation/guns/info): favourite state, the web page of a
 * third-party station (ejyUrl), and its goods, oils and guns.
 */
public class GasInfoBean {
    private boolean haveCollect;
    private String collectId;
    private String ejyUrl;
    private List<GasStatusDatasBean> gasStatusDatas;

    public boolean isHaveCollect() {
        return haveCollect;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getEjyUrl() {
        return ejyUrl;
    }

    public List<GasStatusDatasBean> getGasStatusDatas() {
        return gasStatusDatas;
    }

    /**
     * One kind of goods (oilType 1 petrol, 2 diesel, 3 gas) with its oils.
     */
    public static class GasStatusDatasBean {
        /**
         * oilType is the int code and oilTypeName its text; the two are stored separately and
         * nothing here keeps them in step.
         */
        private int oilType;
        private String oilTypeName;
        private List<OilListBean> oilList;

        public int getOilType() {
            return oilType;
        }

        public String getOilTypeName() {
            return oilTypeName;
        }

        public List<OilListBean> getOilList() {
            return oilList;
        }

        /**
         * One oil number with its prices and guns.
         */
        public static class OilListBean {
            private String oilNo;
            private String oilName;
            /**
             * The three prices are kept as sent, as BigDecimal; nothing here derives
             * priceDifference from the other two, so any relation between them rests on the
             * server.
             */
            private BigDecimal priceYfq;
            private BigDecimal priceOfficial;
            private BigDecimal priceDifference;
            private List<GunNoListBean> gunNoList;

            public String getOilNo() {
                return oilNo;
            }

            public String getOilName() {
                return oilName;
            }

            public BigDecimal getPriceYfq() {
                return priceYfq;
            }

            public BigDecimal getPriceOfficial() {
                return priceOfficial;
            }

            public BigDecimal getPriceDifference() {
                return priceDifference;
            }

            public List<GunNoListBean> getGunNoList() {
                return gunNoList;
            }

            /**
             * gunNo is a primitive int, so a gun whose number was never set reads as 0 rather than
             * null.
             */
            public static class GunNoListBean {
                private int gunNo;

                public int getGunNo() {
                    return gunNo;
                }
            }
        }
    }
}
