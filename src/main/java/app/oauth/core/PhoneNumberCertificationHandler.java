/*
 * Turns a successful JSON network response into its string form and passes it to the phone number
 * certification callback; the host argument is not stored.
 */
package app.oauth.core;

import com.rich.oauth.callback.PhoneNumberCertificationCallback;

import org.json.JSONObject;

public class PhoneNumberCertificationHandler implements NetworkClient.JsonCallback {
    public final PhoneNumberCertificationCallback callback;

    public PhoneNumberCertificationHandler(PhoneCertHost host, PhoneNumberCertificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object token) {
        // The token must be a JSONObject, or this cast throws ClassCastException.
        JSONObject json = (JSONObject) token;
        this.callback.onPhoneNumberCertificationSuccess(json.toString());
    }
}
