package com.solsaro.autopartswharf;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays an H5 page's part over the DSBridge stand-in, since Robolectric's WebView runs no script:
 * calls the Java handlers as dsbridge.js does, says the page has finished loading, answers a call
 * that Java made to the page, and reads the last script that Java ran in the page (every script and
 * every page load with @Config(shadows = H5Page.Scripts.class)).
 */
final class H5Page {
    final WebView web;

    H5Page(WebView web) {
        this.web = web;
    }

    /** window._dsbridge.call(method, '{"data":..,"_dscbstub":"cb"}'); the sync answer. An async answer arrives as lastScript() "cb(...)". */
    String call(String method, Object data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject args = new JSONObject().put("data", data == null ? JSONObject.NULL : data).put("_dscbstub", "cb");
        return (String) call.invoke(bridge, method, args.toString());
    }

    /** The page has finished loading: its dsbridge.js says dsinit (queued calls go out) and the WebViewClient hears it. */
    void finished() throws Exception {
        call("_dsb.dsinit", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    /** The last script Java ran in the page. */
    String lastScript() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The last call Java made to a page handler: {method, callbackId, data (JSON array text)}. */
    JSONObject lastHandlerCall() throws Exception {
        String script = lastScript();
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }

    /** The page's handler answers the call with that id. */
    void answer(int callbackId, Object data) throws Exception {
        call("_dsb.returnValue", new JSONObject().put("id", callbackId).put("data", data).put("complete", true));
    }

    /** The calls Java made to the page's handler of that name, oldest first, as lastHandlerCall(). Needs Scripts. */
    List<JSONObject> handlerCalls(String method) throws Exception {
        List<JSONObject> calls = new ArrayList<>();
        for (String script : Shadow.<Scripts>extract(web).scripts) {
            if (script.startsWith("window._handleMessageFromNative(")) {
                JSONObject call = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
                if (call.getString("method").equals(method)) calls.add(call);
            }
        }
        return calls;
    }

    /** The URLs the page was loaded from, oldest first. Needs Scripts. */
    List<String> loads() {
        return Shadow.<Scripts>extract(web).loads;
    }

    /** Robolectric's WebView that keeps every script run in it and every URL loaded. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();
        final List<String> loads = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loads.add(url);
            super.loadUrl(url);
        }
    }
}
