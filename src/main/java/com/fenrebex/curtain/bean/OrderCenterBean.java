/*
 * Plain data holders model a paged order-list reply: an outer envelope carries a status code and
 * message around a data object, whose page holds counters and a list of order entries. Lombok's
 * @Data generates accessors, equals, hashCode and toString at every level, and only the innermost
 * entry class implements Serializable.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderCenterBean
{
    private Integer code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean
    {
        private PageBean page;

        @Data
        public static class PageBean
        {
            private Integer totalCount;
            private Integer pageSize;
            private Integer totalPage;
            private Integer currPage;
            private List<ListBean> list;
            private Object extraParam;

            @Data
            public static class ListBean implements Serializable
            {
                private String id;
                private String userId;
                private String userName;
                private String customerId;
                private String customerName;
                private String customerPhone;
                private String customerAddress;
                private Integer type;
                private String title;
                /**
                 * Amounts such as originalPrice, transactionPrice and deposit are stored as
                 * strings, while depositRatio and the status fields are integers.
                 */
                private String originalPrice;
                private String transactionPrice;
                private Integer depositRatio;
                private String deposit;
                private Integer paymentStatus;
                private Integer installationStatus;
                private String appointInstallationTime;
                private String gmtCreate;
                private String excelPath;
                private String htmlPath;
                private String remarks;
            }
        }
    }
}
