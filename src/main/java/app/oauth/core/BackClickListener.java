package app.oauth.core;

import android.view.View;

/** 返回按钮点击监听器。
 *
 * <p>
 * 用于响应授权页标题栏返回按钮的点击事件：
 * <ul>
 *   <li>停止当前 WebView 的页面加载</li>
 *   <li>调用 {@link WebAuthDialog#goBack()} 执行返回</li>
 * </ul>
 * </p>
 *
 */
public class BackClickListener implements View.OnClickListener {
    // 外部 WebAuthDialog 实例
    public final WebAuthDialog owner;

    /**
     * 构造返回按钮点击监听器。
     *
     * @param owner 外部 WebAuthDialog 实例
     */
    public BackClickListener(WebAuthDialog owner) {
        this.owner = owner;
    }

    /**
     * 返回按钮点击回调：先停止 WebView 加载，再执行返回。
     *
     * @param view 当前被点击的返回按钮视图
     */
    @Override
    public void onClick(View view) {
        // Loading is stopped first so an in-flight page load does not continue once goBack runs.
        this.owner.webView.stopLoading();
        this.owner.goBack();
    }
}
