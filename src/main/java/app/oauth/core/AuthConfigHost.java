package app.oauth.core;

/** Owner of a {@link ForwardingCallback}; only used as its constructor parameter type. */
public interface AuthConfigHost {
}
