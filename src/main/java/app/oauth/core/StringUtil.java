/*
 * Starts a StringBuilder already holding the given string, ready for chained appends.
 */
package app.oauth.core;

public class StringUtil {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
