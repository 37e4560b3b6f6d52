package app.oauth.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Core of the China Mobile one-key login: checks a request, then sends it through the request
 * chain (RetryInterceptor, then NetworkClient) to the operator gateway and reports the result
 * through ErrorReporter. With the auth page on, loginAuth first fetches the masked number and shows
 * the page ({@link LoginAuthActivity}); its login button sends for the token. One instance per
 * process; it also holds the auth page config, listener and the request the page answers.
 */
public class AuthController {
    /** Gateway endpoints by method; the gateway itself is behind NetworkClient. */
    private static final String GATEWAY_URL = "https://gateway.operator.example/unisdk/rs/";
    /** How long a pre-fetched phone scrip stays usable. */
    private static final long SCRIP_VALID_MILLIS = 60L * 60L * 1000L;

    private static volatile AuthController instance;

    public final Context context;
    private volatile AuthConfig config;
    private volatile AuthPageListener pageListener;
    /** The loginAuth request that the open auth page answers. */
    volatile AuthRequest pageRequest;

    private AuthController(Context context) {
        this.context = context;
    }

    public static AuthController getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthController.class) {
                if (instance == null) {
                    instance = new AuthController(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static AuthController create(Context context) {
        return getInstance(context);
    }

    public static AuthController from(Context context) {
        return getInstance(context);
    }

    public void setAuthConfig(AuthConfig config) {
        this.config = config;
    }

    /** The config set last, or the defaults when none was set. */
    public AuthConfig getConfig() {
        AuthConfig current = config;
        return current != null ? current : new AuthConfig.Builder().build();
    }

    public void setPageListener(AuthPageListener listener) {
        this.pageListener = listener;
    }

    public AuthRequest newRequest(ResultCallback callback) {
        AuthRequest request = new AuthRequest(callback);
        request.putString("traceId", UUID.randomUUID().toString().replace("-", ""));
        return request;
    }

    /**
     * Stores the call's parameters on the request and checks that it can run. When it cannot, the
     * failure is reported to the request's callback and false is returned.
     */
    public boolean checkRequest(AuthRequest request, String appId, String appKey, String method, int loginType,
                                ResultCallback callback) {
        request.putString("appid", appId == null ? "" : appId);
        request.putString("appkey", appKey == null ? "" : appKey);
        request.putString("method", method);
        request.putInt("logintype", loginType);
        ErrorResult error = null;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            error = ErrorResult.fromCode(102203);
        } else if (!hasPhoneStatePermission()) {
            error = ErrorResult.fromCode(200005);
        } else if (!isNetworkConnected()) {
            error = ErrorResult.fromCode(200022);
        }
        if (error != null) {
            finish(request, error.code, error.desc, null);
            return false;
        }
        return true;
    }

    /** Sends a checked "loginAuth" or "mobileAuth" request; loginAuth with the page on opens it first. */
    public void startRequest(AuthRequest request) {
        String method = request.getString("method", "");
        if ("loginAuth".equals(method) && getConfig().page.openPhoneAuth) {
            send(request, "getPrePhonescrip");
        } else {
            send(request, "loginAuth".equals(method) ? "getAuthToken" : "getMobileAuthToken");
        }
    }

    /** The auth page's login button: sends for the token of the page's request. */
    void loginOnPage(final AuthRequest request) {
        TaskExecutor.execute(new TaskExecutor.SafeTask(context, request) {
            @Override
            public void perform() {
                send(request, "getAuthToken");
            }
        });
    }

    /** The auth page came up (200087). */
    void onPageShown() {
        AuthPageListener listener = pageListener;
        if (listener != null) {
            listener.onPageEvent("200087", new JSONObject());
        }
    }

    /** The auth page closed; unless its request has its token, the user went back (200020). */
    void onPageClosed(AuthRequest request) {
        finish(request, 200020, "用户取消登录", null);
    }

    /** Sends a checked "preGetMobile" request. */
    public static void startPreGetMobile(AuthController controller, AuthRequest request) {
        controller.send(request, "getPrePhonescrip");
    }

    private void send(final AuthRequest request, final String endpoint) {
        final String method = request.getString("method", "");
        SessionState session = new SessionState(request);
        InitRequest first = new InitRequest(GATEWAY_URL + endpoint, session, "POST", request.getString("traceId", ""));
        RetryInterceptor chain = new RetryInterceptor();
        chain.next = new NetworkClient();
        chain.handle(first, new InterceptorCallback() {
            @Override
            public void onResult(Response response) {
                onGatewayReply(request, method, endpoint, response);
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                finish(request, errorResult.code, errorResult.desc, null);
            }
        }, request);
    }

    private void onGatewayReply(final AuthRequest request, String method, String endpoint, Response response) {
        JSONObject json;
        try {
            json = new JSONObject(response.body);
        } catch (Exception e) {
            request.getRecord().errors.add(e);
            finish(request, 200025, ErrorResult.fromCode(200025).desc, null);
            return;
        }
        int resultCode = json.optInt("resultCode", 200025);
        String phoneScrip = json.optString("phonescrip", "");
        if (resultCode == 103000 && "getPrePhonescrip".equals(endpoint) && !TextUtils.isEmpty(phoneScrip)) {
            SdkUtils.savePhoneScrip(context, phoneScrip, SCRIP_VALID_MILLIS);
            if ("loginAuth".equals(method)) {
                pageRequest = request;
                final Intent page = new Intent(context, LoginAuthActivity.class)
                        .putExtra("securityphone", json.optString("securityphone", ""))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(page);
                    }
                });
                return;
            }
        }
        finish(request, resultCode, json.optString("resultDesc", ""), json);
    }

    private void finish(AuthRequest request, int code, String desc, JSONObject extra) {
        // A loginAuth that ends here, but for the page's back, never showed the auth page; the page listener is told why.
        AuthPageListener listener = pageListener;
        if (listener != null && "loginAuth".equals(request.getString("method", "")) && code != 103000 && code != 200020) {
            JSONObject event = new JSONObject();
            try {
                event.put("resultCode", String.valueOf(code));
                event.put("resultDesc", desc);
            } catch (Exception ignored) {
            }
            listener.onPageEvent(String.valueOf(code), event);
        }
        ErrorReporter.getInstance(context).report(String.valueOf(code), desc, request, extra);
    }

    private boolean hasPhoneStatePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE the state is unknown; the gateway call decides.
            return true;
        }
    }
}
