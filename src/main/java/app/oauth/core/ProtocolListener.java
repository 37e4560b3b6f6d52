package app.oauth.core;

/** Called when the protocol check box on the auth page changes. */
public interface ProtocolListener {
    void protocolCallBack(boolean isChecked);
}
