/*
 * Returns the lowercase hex MD5 digest of a string. Null or empty input, or a platform without
 * MD5, gives an empty string.
 */
package app.common;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String text) {

        if (TextUtils.isEmpty(text)) {
            return "";
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // under another default encoding.
            byte[] b = messageDigest.digest(text.getBytes());
            String s = "";
            for (byte b2 : b) {
                // The & 0xff mask turns the signed byte into the range 0–255. A one-digit result
                // such as "a" is padded to "0a", so the output is always 32 characters.
                String hex = Integer.toHexString(b2 & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                s += hex;
            }
            return s;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
