package app.oauth.core;

/** Owner of a {@link PhoneNumberCertificationHandler}; only used as its constructor parameter type. */
public interface PhoneCertHost {
}
