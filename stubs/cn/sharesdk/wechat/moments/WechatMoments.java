// Part of the ShareSDK stand-in (see cn.sharesdk.framework.Platform): the WeChat Moments platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
