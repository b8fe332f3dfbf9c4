package com.tortebex.bean;

/**
 * Body of cUserReceivingAddress/store: a new address when id is null, else an edit of that
 * address.
 */
public class RequstAddress {
    private String id;
    private String receiver;
    private String phone;
    private String areaId;
    private String address;
    private int isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
