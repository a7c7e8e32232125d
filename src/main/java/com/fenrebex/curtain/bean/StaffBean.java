/*
 * Holds a reply whose data is a list of staff entries, each giving identity, contact, company and
 * portrait details plus two counts and two permission flags. getData hands back the stored list
 * itself rather than a copy, so a caller that edits it edits the bean.
 */
package com.fenrebex.curtain.bean;

import java.util.List;

public class StaffBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String position;
        private String phone;
        private String companyName;
        private String headPortraitPath;
        private int customerNum;
        private int orderNum;
        /**
         * Both permission values are ints, not booleans, so callers compare them numerically; an
         * entry that never had them set reads 0, like the two counts.
         */
        private int hasViewPermission;
        private int hasModifyPermission;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getHasViewPermission() {
            return hasViewPermission;
        }

        public int getHasModifyPermission() {
            return hasModifyPermission;
        }
    }
}
