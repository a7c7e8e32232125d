/*
 * Holds profile and company details as strings, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.fenrebex.curtain.bean;

import lombok.Data;

@Data
public class PerfectInformationBean
{
    private String position;
    private String phone;
    private String companyName;
    private String companyPhone;
    private String companyAddress;
    private String introduction;
    private String mainBusiness;
    private String noticeToCustomer;
}
