/* Stand-in for DSBridge-Android 3.x (wendu.dsbridge): receives what a JS handler returned to DWebView.callHandler. */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
