package com.tortebex.bean;

import java.util.List;

/**
 * One page of the user's balance records (cUser/balance).
 */
public class BalanceBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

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
