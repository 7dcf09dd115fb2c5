/*
 * Builds each endpoint by appending a path to one base address. The base comes from the
 * app.server.url system property, or a local default when it is unset.
 */
package com.lzy.okgo;

/**
 * 服务器接口地址；服务器地址可用系统属性 app.server.url 设置
 */
public class Urls {
    /**
     * This is read once, when the class initializes, so changing the property later does not move
     * any of these constants.
     */
    public static final String BASE_URL = System.getProperty("app.server.url", "http://127.0.0.1:8090/");
    // 会员
    public static final String MEMBER = BASE_URL + "member";
    // 消息
    public static final String NOTICE = BASE_URL + "notice";
    // 手机号码
    public static final String MOBILE = BASE_URL + "mobile";
    // 文章
    public static final String ARTICLE = BASE_URL + "article";
}
