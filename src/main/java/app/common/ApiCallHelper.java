/*
 * Wraps an asynchronous Retrofit call with an optional loading dialog, lifecycle checks and
 * default error toasts. The dialog is shown before the call is enqueued. Both callbacks first run
 * callback.onFinal, then stop if the screen is gone, then dismiss the dialog and route the result.
 * Known network and parse errors end in a toast without reaching the caller, and non-2xx responses
 * get a toast but no callback.onResponse.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.callback.ApiCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.log.Logger;

/**
 *  接口请求函数, 处理公共操作, 网络异常, loading和结束操作.
 * 1. 由于activity 和 fragment 可能已经被销毁, 或者被detach, 使用异步回调时需要判断生命周期是否存活
 * 2. 提示公共的默认异常: 网络断开, 请求超时, 数据异常等.
 */
public class ApiCallHelper {

    /**
     * blackLoadingDialog must be non-null whenever isShowDialog is true, since show and dismiss
     * are called without a null check. context is used only for toasts. Either activity or
     * fragment may be null; work continues if either one is alive.
     */
    public static <T> void enqueueRequest(Call<T> call, ApiCallback callback, boolean isShowDialog,
                                          BlackLoadingDialog blackLoadingDialog, Context context,
                                          Activity activity, Fragment fragment) {
        if (isShowDialog) {
            blackLoadingDialog.show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Logger.d("请求失败");
                // onFinal runs before the lifecycle check, so the caller gets it even after the
                // screen is destroyed, when no other callback follows.
                callback.onFinal();
                t.printStackTrace();
                // Returns only when neither host is alive; e.g. activity null but fragment added
                // means processing continues. On this early return the dialog is left as it is.
                if (null == activity || activity.isDestroyed()) {
                    if (null == fragment || !fragment.isAdded()) {
                        return;
                    }
                }

                if (isShowDialog && blackLoadingDialog.isShowing()) {
                    blackLoadingDialog.dismiss();
                }
                // Connection, timeout and JSON parse errors each show their own toast and return,
                // so callback.onFailure never sees them.
                if (t instanceof ConnectException) {
                    //网络已经断开，请重试
                    Toast.makeText(context, "网络已经断开，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(context, "请求超时,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (t instanceof JsonSyntaxException) {
                    //数据异常
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every other error reaches callback.onFailure. IllegalStateException gets no
                // toast.
                if (!(t instanceof IllegalStateException)) {
                    Toast.makeText(context, "请求忙碌，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                callback.onFailure(call, t);
            }


            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onFinal();
                if (null == activity || activity.isDestroyed()) {
                    if (null == fragment || !fragment.isAdded()) {
                        return;
                    }
                }
                if (isShowDialog && blackLoadingDialog.isShowing()) {
                    blackLoadingDialog.dismiss();
                }

                // A non-2xx status only shows a toast; the caller gets onFinal and nothing else
                // for that response.
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
