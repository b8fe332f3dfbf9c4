package com.tortebex.bean;

/**
 * One page of the user's balance records (cUser/balance).
 */
public class BalanceBean extends PageBean<BalanceBean.ListBean> {
    /**
     * One record. pmType 2 is income, 1 is spending; operateType says what caused it.
     */
    public static class ListBean {
        private long gmtCreate;
        private int pmType;
        private String amount;
        private String operateInfo;
        private int operateType;

        public long getGmtCreate() {
            return gmtCreate;
        }

        public int getPmType() {
            return pmType;
        }

        public String getAmount() {
            return amount;
        }

        public String getOperateInfo() {
            return operateInfo;
        }

        public int getOperateType() {
            return operateType;
        }
    }
}
