/*
 * Collects the fields of a new gas order through setters only; with no getters it is read by
 * whatever serializes it into the request body, and any field left unset stays null.
 */
package com.tortebex.bean;

/**
 * Body of tbGasOrder/create.
 */
public class RequestOilOrderBean {
    private String gasStationId;
    private String gasOilNo;
    private String gasOilName;
    private String gasGun;
    private String orderAmount;

    public void setGasStationId(String gasStationId) {
        this.gasStationId = gasStationId;
    }

    public void setGasOilNo(String gasOilNo) {
        this.gasOilNo = gasOilNo;
    }

    public void setGasOilName(String gasOilName) {
        this.gasOilName = gasOilName;
    }

    public void setGasGun(String gasGun) {
        this.gasGun = gasGun;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
