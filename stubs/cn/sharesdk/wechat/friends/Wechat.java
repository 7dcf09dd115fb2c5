// Part of the ShareSDK stand-in (see cn.sharesdk.framework.Platform): the WeChat friends platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
