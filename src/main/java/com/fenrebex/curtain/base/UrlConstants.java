package com.fenrebex.curtain.base;

/*
H5地址
 */
public class UrlConstants {


//    用户协议
public static final String USER_AGREEMENT = "http://www.maker.example/curtainCalculator/file/yhxy.html";

    //    隐私政策
    public static final String PRIVACY_POLICY = "http://www.maker.example/curtainCalculator/file/yszc.html";

    //    会员服务协议
    public static final String VIP_AGREEMENT = "http://www.maker.example/curtainCalculator/file/hyxy.html";



}
