package com.tortebex.event;

import com.tortebex.bean.OilTypeBean;

/**
 * The oil number picked in the filter, with its group (1 petrol, 2 diesel, 3 gas).
 */
public class SelectOilTypeEvent {
    private int type;
    private OilTypeBean.OilNoListBean oilNoListBean;

    public SelectOilTypeEvent(int type, OilTypeBean.OilNoListBean oilNoListBean) {
        this.type = type;
        this.oilNoListBean = oilNoListBean;
    }

    public int getType() {
        return type;
    }

    public OilTypeBean.OilNoListBean getOilNoListBean() {
        return oilNoListBean;
    }
}
