/*
 * Static payment configuration strings: two app identifiers and an RSA2 signing key.
 */
package app.aldetra.cn.pay;

public class AppPayConfig {
    public final static String APPID = "YOUR_ALIPAY_APP_ID";

    //微信支付appid
    public final static String WX_APPID = "YOUR_WX_APP_ID";

    public final static String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
}
