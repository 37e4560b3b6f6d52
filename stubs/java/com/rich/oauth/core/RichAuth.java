/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the RichAuth facade. The real
 * SDK picks the carrier's flow and gets the carrier keys from its own sign-in service at init; this
 * stand-in holds such keys and hands the China Mobile flow on to app.oauth.core.LoginManager, whose
 * requests go to the operator gateway (stubs/server GatewayRoutes on this machine). Callbacks to
 * the app run on the main thread. */
package com.rich.oauth.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

import app.oauth.core.AuthModels;
import app.oauth.core.LoginAuthActivity;
import app.oauth.core.LoginCallbackAdapter;
import app.oauth.core.TokenResultForwarder;

public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();

    /** The app's callback of the running login. */
    public TokenCallback i;
    /** The auth page config of the running login. */
    public UIConfigBuild t;
    /** Carrier of the running login as TokenResultForwarder reads it: "1" telecom, "2" mobile, "3" unicom. */
    public String o = "";

    /** China Mobile appId / appKey, as the SDK's init would fetch them from its sign-in service. */
    private final AuthModels.AppInfo cmccAppInfo = new AuthModels.AppInfo("300011000001", "standin-cmcc-appkey");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    /** Pre-fetches the phone number mask through the China Mobile flow. */
    public void preLogin(Context context, final PreLoginCallback callback) {
        LoginCallbackAdapter adapter = new LoginCallbackAdapter(new FlowListener() {
            @Override
            public void onPreLoginSuccessListener(String msg, int code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPreLoginSuccess();
                    }
                });
            }

            @Override
            public void onPreLoginFailureListener(final String msg, int code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPreLoginFailure(msg);
                    }
                });
            }
        });
        adapter.tracker.startOneKeyLogin(context, cmccAppInfo);
    }

    /** Opens the China Mobile auth page flow; the token or the failure goes to callback. */
    public void login(Context context, TokenCallback callback, UIConfigBuild config) {
        this.i = callback;
        this.t = config;
        this.o = "2";
        final TokenResultCallback result = new TokenResultForwarder(this);
        LoginCallbackAdapter adapter = new LoginCallbackAdapter(new FlowListener() {
            @Override
            public void onLoginSuccessListener(final String msg, int code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        String token = "";
                        try {
                            token = new JSONObject(msg).optString("token", "");
                        } catch (Exception e) {
                            RichLogUtil.e("bad login result: " + msg);
                        }
                        if (token.length() > 0) {
                            result.getTokenSuccess(token);
                        } else {
                            result.getTokenFailure(msg);
                        }
                    }
                });
            }

            @Override
            public void onLoginFailureListener(final String msg, int code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        result.getTokenFailure(msg);
                    }
                });
            }

            @Override
            public void onBackPressedListener() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (i != null) {
                            i.onBackPressedListener();
                        }
                    }
                });
            }

            @Override
            public void onCheckboxChecked(final Context ctx, final JSONObject obj) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (i != null) {
                            i.onCheckboxChecked(ctx, obj);
                        }
                    }
                });
            }

            @Override
            public void onLoginClickStart(final Context ctx, final JSONObject obj) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (i != null) {
                            i.onLoginClickStart(ctx, obj);
                        }
                    }
                });
            }

            @Override
            public void onLoginClickComplete(final Context ctx, final JSONObject obj) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (i != null) {
                            i.onLoginClickComplete(ctx, obj);
                        }
                    }
                });
            }

            @Override
            public void onLoginOtherWayListener(int way) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (i != null) {
                            i.onOtherLoginWayResult();
                        }
                    }
                });
            }
        });
        adapter.tracker.startAuthorizeWithConfig(context, cmccAppInfo, config);
    }

    /** Closes the carrier auth page. */
    public void closeOauthPage() {
        LoginAuthActivity.closePage();
    }

    /** Carrier of the SIM: "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" unknown. */
    public String getOperatorType(Context context) {
        String simOperator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimOperator() != null) {
                simOperator = tm.getSimOperator();
            }
        } catch (Exception e) {
            RichLogUtil.e("getOperatorType: " + e);
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            case "46001":
            case "46006":
            case "46009":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Listener with every event ignored; each flow overrides the events it passes on. */
    private static class FlowListener implements LoginListener {
        @Override
        public void onBackPressedListener() {
        }

        @Override
        public void onCheckboxChecked(Context context, JSONObject obj) {
        }

        @Override
        public void onLoginFailureListener(String msg, int code) {
        }

        @Override
        public void onAccesscodeFailureListener(String msg, int code) {
        }

        @Override
        public void onAccesscodeSuccessListener(String msg, int code) {
        }

        @Override
        public void onLoginClickComplete(Context context, JSONObject obj) {
        }

        @Override
        public void onLoginClickStart(Context context, JSONObject obj) {
        }

        @Override
        public void onLoginOtherWayListener(int way) {
        }

        @Override
        public void onPreLoginFailureListener(String msg, int code) {
        }

        @Override
        public void onPreLoginSuccessListener(String msg, int code) {
        }

        @Override
        public void onLoginSuccessListener(String msg, int code) {
        }
    }
}
