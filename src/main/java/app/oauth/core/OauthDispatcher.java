package app.oauth.core;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;

/**
 * 授权分发器：
 * 
 * 将业务层的授权请求连同回调对象转发给 {@link LoginManager}：
 * 
 * - 普通授权：委托 {@link LoginManager} 获取 accessCode；
 * - 配置化授权：携带调用方提供的 {@link UIConfigBuild} 拉起授权页；
 * - 一键登录预取：委托 {@link LoginManager} 进行预登录。
 * 
 */
public class OauthDispatcher {
    /**
     * 接收授权结果的回调对象。
     */
    public ModelCallback callback;

    /**
     * 创建分发器并绑定回调对象。
     * 
     * @param callback 回调对象
     */
    public OauthDispatcher(ModelCallback callback) {
        // Stored as given, including null; every start method forwards this same object, so
        // reassigning the public field changes where later results go.
        this.callback = callback;
    }

    /**
     * 以默认配置启动授权流程。
     * 
     * @param context Android 上下文
     * @param appInfo 应用信息
     */
    public void startAuthorize(Context context, AuthModels.AppInfo appInfo) {
        LoginManager.getInstance().getAccessCode(context, this.callback, appInfo);
    }

    /**
     * 以自定义 UI 配置启动授权流程。
     * 
     * @param context Android 上下文
     * @param appInfo 应用信息
     * @param build UI 配置构建器
     */
    public void startAuthorizeWithConfig(Context context, AuthModels.AppInfo appInfo, UIConfigBuild build) {
        // The UI build is handed on unchanged; this dispatcher does not check it or act on it.
        LoginManager.getInstance().openAuthPage(context, this.callback, appInfo, build);
    }

    /**
     * 一键登录预取（预获取）。
     * 
     * @param context Android 上下文
     * @param appInfo 应用信息
     */
    public void startOneKeyLogin(Context context, AuthModels.AppInfo appInfo) {
        LoginManager.getInstance().preLogin(context, this.callback, appInfo);
    }
}
