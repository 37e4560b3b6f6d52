/*
 * Fetches the facility list from the server, stores it as JSON through LoginUtil, then calls the
 * caller's callback. A loading dialog and a retry counter live in static fields shared by every
 * call, so overlapping loads share one dialog slot and one count. Invalid responses clear the
 * stored list and are retried. Network failures are retried without clearing it. Once the retries
 * run out, the callback still runs.
 */
package app.common;

import android.content.Context;

import app.api.AccountApi;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.google.gson.Gson;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacListLoader {
    /**
     * Only one dialog is tracked; each new call dismisses the previous one before replacing it.
     */
    public static BlackLoadingDialog loadingDialog;
    /**
     * Counts retries across the recursive calls; it goes back to 0 on success and when the
     * callback finally runs, so the next independent load starts fresh.
     */
    public static int retryCount = 0;

    public interface FacListCallback {
        void onitemclick();
    }

    public static void loadFacList(final Context context, final boolean showLoadingDialog, FacListCallback callback) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new BlackLoadingDialog(context);
        if (showLoadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ServerClients.createLoginClient();
        Call<FacListVO> call = ApiClient.getInstance().create(AccountApi.class).getFacList();
        call.enqueue(new Callback<FacListVO>() {
            @Override
            public void onResponse(Call<FacListVO> call, Response<FacListVO> response) {
                try {
                    if (context != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // A response is valid only when HTTP succeeded, a body exists, its status is
                    // the string "1" and its content is non-null; anything else takes the retry
                    // path.
                    if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus()) && response.body().getContent() != null) {
                        LoginUtil.saveUserFacList(new Gson().toJson(response.body().getContent()));
                        retryCount = 0;
                        callback.onitemclick();
                    } else {
                        LoginUtil.saveUserFacList("");
                        if (retryCount < 2) {
                            // enqueue returns at once, so the increment below happens before the
                            // retry's own callback reads the count. Trace: count 0 retries, count
                            // 1 retries, count 2 gives up, so at most three requests are made.
                            // Retries always show the dialog, whatever the first call's flag was.
                            loadFacList(context, callback);
                            retryCount++;
                        } else {
                            callback.onitemclick();
                            retryCount = 0;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FacListVO> call, Throwable t) {
                try {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Network failures get a single retry: count 0 retries, count 1 runs the
                    // callback and resets. The count is shared with the response path, so earlier
                    // invalid responses can use it up.
                    if (retryCount < 1) {
                        loadFacList(context, callback);
                        retryCount++;
                    } else {
                        callback.onitemclick();
                        retryCount = 0;
                    }
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Convenience overload that always shows the loading dialog.
     */
    public static void loadFacList(final Context context, FacListCallback callback) {
        loadFacList(context, true, callback);
    }
}
