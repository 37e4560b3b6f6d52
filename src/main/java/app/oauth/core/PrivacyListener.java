package app.oauth.core;

/** Called when the privacy text on the auth page is tapped. */
public interface PrivacyListener {
    void privacyCallBack(boolean result);
}
