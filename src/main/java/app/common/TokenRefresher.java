/*
 * Refreshes the login token. On status "1" with non-empty content it stores the new token and
 * notifies the listener, and any other status logs the user out. Network failures and non-2xx
 * responses retry through the static retryCount, which all calls share.
 */
package app.common;

import android.text.TextUtils;

import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.RefreshTokenVO;

import app.api.AccountApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class TokenRefresher {
    /**
     * Shared across every refresh in progress, and reset to 0 on a successful response or when
     * retries run out.
     */
    public static int retryCount = 0;

    public static void refresh(LoadFinishListener listener) {
        ServerClients.createLoginClient().create(AccountApi.class).refreshToken().enqueue(new Callback<RefreshTokenVO>() {
            @Override
            public void onFailure(Call<RefreshTokenVO> call, Throwable t) {
                // 尝试重试
                if (retryCount < 2) {
                    refresh(listener);
                    retryCount++;
                } else {
                    retryCount = 0;
                }
            }

            @Override
            public void onResponse(Call<RefreshTokenVO> call, Response<RefreshTokenVO> response) {
                if (response.isSuccessful()) {
                    retryCount = 0;
                    // A status of "1" with empty content stores nothing, calls no listener and
                    // does not log out.
                    if (response.body().getStatus().equals("1")) {
                        if (!TextUtils.isEmpty(response.body().getContent())) {
                            LoginUtil.setToken(response.body().getContent());
                            if (null != listener) {
                                listener.loadFinish();
                            }
                        }
                    } else {
                        LoginUtil.loginOut();
                    }
                } else {
                    // 尝试重试
                    if (retryCount < 2) {
                        refresh(listener);
                        retryCount++;
                    } else {
                        retryCount = 0;
                    }
                }
            }
        });
    }

    public interface LoadFinishListener {
        void loadFinish();
    }
}
