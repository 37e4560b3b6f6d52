/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): result of the phone number certification. */
package com.rich.oauth.callback;

public interface PhoneNumberCertificationCallback {
    void onPhoneNumberCertificationSuccess(String result);
}
