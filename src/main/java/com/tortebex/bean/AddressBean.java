package com.tortebex.bean;

import java.io.Serializable;

/**
 * One page of the user's receiving addresses (cUserReceivingAddress/page).
 */
public class AddressBean extends PageBean<AddressBean.ListBean> {
    /**
     * One address. Passed between screens as an intent extra, hence Serializable. isDefault is 1
     * for the default address, 0 otherwise.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String receiver;
        private String phone;
        private String areaId;
        private String areaFullDesc;
        private String address;
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getPhone() {
            return phone;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaFullDesc() {
            return areaFullDesc;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
