package app.config;

/**
 * 应用配置: 微信开放平台, 企业微信客服.
 */
public class AppConfig {

    // 微信开放平台 appId
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static String wxAppId = appId;
    // 企业微信 corpId 和客服URL
    public static String corpId = "YOUR_WECHAT_CORP_ID";
    public static String url = "YOUR_CUSTOMER_SERVICE_URL";
    // 上次退出登录的时间, 防止重复退出
    public static long lastLogoutTime = 0;
}
