/*
 * Holds shared string keys; TOKEN stays reassignable, while the other three are fixed constants.
 */
package com.fenrebex.curtain.config;

public class Config {
    public static String TOKEN = "token";
    public static final String TOKEN_HEADER = "token";
    public static final String UUIDX = "uuidx";
    public static final String ISFIRST="isFirst";//首页引导
}
