/*
 * Holds a reply carrying one page of client records, reached through data, then page, then list.
 * Each level is null when the reply leaves it out, so callers must check every step. Records carry
 * contact details, remarks, the group's id and name, and who created them and when, all as
 * strings.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

public class ClientBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Only the record implements Serializable, so a single record can be written out on
             * its own, without its page or wrappers.
             */
            public static class ListBean implements Serializable {
                private String id;
                private String name;
                private String phone;
                private String address;
                private String remarks;
                private String groupId;
                private String groupName;
                private String createUserName;
                /**
                 * Kept as the raw string from the reply; nothing here parses it as a date.
                 */
                private String createTime;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddress() {
                    return address;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getGroupId() {
                    return groupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getCreateUserName() {
                    return createUserName;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
