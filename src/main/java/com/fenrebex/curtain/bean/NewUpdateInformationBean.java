/*
 * Holds personal and company profile fields as a plain data carrier; Lombok's @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.fenrebex.curtain.bean;

import lombok.Data;

/**
 * <p>描述：个人信息表面</p>
 */

@Data
public class NewUpdateInformationBean {

    /**
     * Boxed Long, so it can be null when no value is set.
     */
    private Long headPortraitId;
    private String userName;
    private String position;
    private String phone;
    private String companyName;
    private String companyPhone;
    private String companyAddress;
    private String introduction;
    private String mainBusiness;
    private String noticeToCustomer;
}
