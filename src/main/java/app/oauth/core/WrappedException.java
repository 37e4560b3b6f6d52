/*
 * Lets any Throwable be passed on as an AuthException by handing it to the superclass constructor.
 */
package app.oauth.core;

public class WrappedException extends AuthException {
    public WrappedException(Throwable e) {
        super(e);
    }
}
