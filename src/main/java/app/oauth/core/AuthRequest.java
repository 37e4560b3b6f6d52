package app.oauth.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parameters of one SDK call, plus the callback that gets its single result. */
public class AuthRequest {
    private final Map<String, Object> values = new HashMap<>();
    private final Record record = new Record();
    private ResultCallback callback;

    public AuthRequest(ResultCallback callback) {
        this.callback = callback;
    }

    /** What went wrong while the request ran. */
    public static class Record {
        public final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
    }

    public Record getRecord() {
        return record;
    }

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    public synchronized void putInt(String key, int value) {
        values.put(key, value);
    }

    public synchronized String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** Hands out the callback once, so a request is answered at most once. */
    public synchronized ResultCallback takeCallback() {
        ResultCallback result = callback;
        callback = null;
        return result;
    }
}
