/* Stand-in for DSBridge-Android 3.x (wendu.dsbridge): a WebView that speaks the dsbridge.js protocol.
 * JS -> Java: the page calls window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}');
 *   the method is looked up by reflection on the object registered for the namespace, as
 *   (Object, CompletionHandler) (async: the result goes to window[cb] via evaluateJavascript) or
 *   (Object) (sync: the result is returned as {"code":0,"data":..}); it must carry @JavascriptInterface.
 * Java -> JS: callHandler evaluates window._handleMessageFromNative({method, callbackId, data}); the
 *   page answers through "_dsb.returnValue". Calls made before the page's dsbridge.js says
 *   "_dsb.dsinit" are queued, as in the real library. */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "dsBridge";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static boolean isDebug = false;

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> startupQueue = new ArrayList<>();
    private int callID = 0;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        // Only turns on JavaScript and DOM storage and registers the bridge objects. The real
        // DWebView also installs its own WebChromeClient, and there is none here.
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptInterface(), "_dsb");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        isDebug = enabled;
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Makes the @JavascriptInterface methods of object callable from JS as "namespace.method" (null: plain "method"). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (namespaces) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Calls the JS handler registered with dsBridge.register(method, ...); args become its arguments. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String script;
        synchronized (this) {
            int id = ++callID;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            JSONObject info = new JSONObject();
            try {
                info.put("method", method);
                info.put("callbackId", id);
                info.put("data", new JSONArray(args == null ? new ArrayList<>() : Arrays.asList(args)).toString());
            } catch (JSONException e) {
                debug("callHandler " + method + ": " + e);
                return;
            }
            script = "window._handleMessageFromNative(" + info + ")";
            if (startupQueue != null) {
                startupQueue.add(script);
                return;
            }
        }
        evaluateJavascript(script);
    }

    /** Asks the page whether a JS handler of that name is registered. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            synchronized (this) {
                startupQueue = new ArrayList<>();  // 新页面：等它的 dsinit
            }
        }
        super.loadUrl(url);
    }

    private void evaluateJavascript(final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DWebView.super.evaluateJavascript(script, null);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Messages go only to logcat, and only when debugging is on; real DSBridge in debug mode also
     * shows them in the page as a JavaScript alert.
     */
    private void debug(String message) {
        if (isDebug) {
            Log.w(TAG, message);
        }
    }

    /** "a.b.c" -> {"a.b", "c"}; "c" -> {"", "c"} */
    private static String[] splitName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? new String[]{"", name} : new String[]{name.substring(0, dot), name.substring(dot + 1)};
    }

    /** The (Object, CompletionHandler) method if there is one, else the (Object) one; null if none or not annotated. */
    private Method findMethod(Object target, String name) {
        Method method = null;
        try {
            method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            try {
                method = target.getClass().getMethod(name, Object.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (method != null && method.getAnnotation(JavascriptInterface.class) == null) {
            debug("method " + name + " is not annotated with @JavascriptInterface");
            return null;
        }
        return method;
    }

    private Object targetFor(String namespace) {
        synchronized (namespaces) {
            return namespaces.get(namespace);
        }
    }

    /** The single object the page reaches as window._dsbridge; runs on the WebView's JavaBridge thread. */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String[] name = splitName(methodName.trim());
                Object target = targetFor(name[0]);
                Method method = target == null ? null : findMethod(target, name[1]);
                if (method == null) {
                    debug("Not find method \"" + methodName + "\"");
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
                Object arg = args.has("data") ? args.get("data") : null;
                final String callback = args.optString("_dscbstub", null);
                method.setAccessible(true);
                if (method.getParameterTypes().length == 2) {
                    method.invoke(target, arg, new JsCompletion(callback));
                } else {
                    ret.put("data", method.invoke(target, arg));
                }
                ret.put("code", 0);
            } catch (Exception e) {
                debug("call " + methodName + " failed: " + e);
            }
            return ret.toString();
        }
    }

    /** Sends an async result to window[callback](data). */
    private class JsCompletion implements CompletionHandler<Object> {
        private final String callback;

        JsCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
                String script = callback + "(" + ret + ".data);";
                if (last) {
                    script += "delete window." + callback;
                }
                evaluateJavascript(script);
            } catch (JSONException e) {
                debug("complete " + callback + ": " + e);
            }
        }
    }

    /** Namespace "_dsb": the calls dsbridge.js makes on its own behalf. */
    private class InnerJavascriptInterface {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            String[] name = splitName(json.getString("name").trim());
            String type = json.optString("type", "all").trim();
            Object target = targetFor(name[0]);
            Method method = target == null ? null : findMethod(target, name[1]);
            if (method == null) {
                return false;
            }
            boolean async = method.getParameterTypes().length == 2;
            return "all".equals(type) || (async ? "asyn".equals(type) : "syn".equals(type));
        }

        @JavascriptInterface
        public void dsinit(Object args) {
            List<String> queued;
            synchronized (DWebView.this) {
                queued = startupQueue;
                startupQueue = null;
            }
            if (queued != null) {
                for (String script : queued) {
                    evaluateJavascript(script);
                }
            }
        }

        @JavascriptInterface
        public void returnValue(final Object args) {
            runOnMainThread(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    JSONObject json = (JSONObject) args;
                    int id = json.optInt("id", -1);
                    OnReturnValue handler;
                    synchronized (DWebView.this) {
                        handler = handlerMap.get(id);
                        if (handler != null && json.optBoolean("complete", true)) {
                            handlerMap.remove(id);
                        }
                    }
                    if (handler != null) {
                        handler.onValue(json.has("data") ? json.opt("data") : null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void closePage(Object args) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Always goes back when the context is an Activity. Real DSBridge first asks a
                    // close-window listener that the app can set, and that listener can stop the
                    // page from closing; no such listener exists here.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        }
    }
}
