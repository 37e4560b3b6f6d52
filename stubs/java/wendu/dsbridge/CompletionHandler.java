/* Stand-in for DSBridge-Android 3.x (wendu.dsbridge): handed to an asynchronous JS-callable method
 * (signature (Object, CompletionHandler)); each call sends a value back to the page's JS callback. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Sends the final value; the JS callback is released afterwards. */
    void complete(T retValue);

    /** Finishes without a value. */
    void complete();

    /** Sends an intermediate value; more may follow. */
    void setProgressData(T value);
}
