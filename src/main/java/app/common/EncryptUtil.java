package app.common;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 与 H5 页面/小程序交换的 JSON 参数的编码: UTF-8 文本的 Base64.
 * encrypt uses Base64.DEFAULT, so long results contain line breaks (callers strip them for URLs).
 */
public class EncryptUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.DEFAULT);
    }

    /**
     * The reverse of encrypt. A value that is not Base64 (a page that answered in plain JSON) is
     * returned unchanged.
     */
    public static String decrypt(String text) {
        if (text == null) {
            return "";
        }
        String compact = text.replaceAll("\\s", "");
        if (compact.isEmpty()) {
            return text;
        }
        try {
            return new String(Base64.decode(compact, Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
