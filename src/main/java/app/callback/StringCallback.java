/*
 * Callback that hands one string value back to the caller.
 */
package app.callback;

public interface StringCallback {
    void onCall(String value);
}
