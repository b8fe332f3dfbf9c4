package com.tortebex.bean;

import java.util.List;

/**
 * A group of the oil number filter (1 petrol, 2 diesel, 3 gas), read from a JSON literal.
 */
public class OilTypeBean {
    private int oilType;
    private String oilTypeName;
    private List<OilNoListBean> oilNoList;

    public int getOilType() {
        return oilType;
    }

    public String getOilTypeName() {
        return oilTypeName;
    }

    public List<OilNoListBean> getOilNoList() {
        return oilNoList;
    }

    /**
     * One oil number; isSelect marks the current choice.
     */
    public static class OilNoListBean {
        private String oilName;
        private String oilNo;
        private boolean isSelect;

        public String getOilName() {
            return oilName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
