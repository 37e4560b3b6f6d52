package app.oauth.core;

/** Failure inside the one-key-login core, wrapping its cause. */
public class AuthException extends Exception {
    public AuthException(Throwable cause) {
        super(cause);
    }
}
