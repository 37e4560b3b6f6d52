/*
 * Singleton that hands each request's result JSON to its callback at most once. A second report
 * for an already answered request finds no callback and only logs the dropped JSON.
 */
package app.oauth.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers a request's result to its callback: resultCode, resultDesc and traceId, merged into
 * the extra JSON when one is given. Errors recorded on the request are logged first.
 */
public class ErrorReporter {
    private static volatile ErrorReporter instance;
    private final Context context;

    private ErrorReporter(Context context) {
        this.context = context;
    }

    public static ErrorReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; later calls return this instance
                    // whatever context they pass.
                    instance = new ErrorReporter(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    public void report(String resultCode, String resultDesc, AuthRequest request, Object extra) {
        // A JSONObject extra is filled in place, so the caller's object gains these keys. Any
        // other extra type is ignored.
        JSONObject json = extra instanceof JSONObject ? (JSONObject) extra : new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("resultDesc", resultDesc);
            json.put("traceId", request.getString("traceId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Holding the synchronized list's lock keeps this iteration from racing other threads
        // adding errors.
        synchronized (request.getRecord().errors) {
            for (Throwable error : request.getRecord().errors) {
                Logger.log("ErrorReporter", StringUtil.newBuilder(resultCode).append(": ").append(String.valueOf(error)).toString());
            }
        }
        ResultCallback callback = request.takeCallback();
        if (callback != null) {
            // The request code is -1 when none was stored as an int.
            callback.onResult(request.getInt("SDKRequestCode", -1), json);
        } else {
            Logger.log("ErrorReporter", "result dropped, request already answered: " + json);
        }
    }
}
