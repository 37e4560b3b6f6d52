/*
 * Turns compressed server content back into text by Base64 decoding it, GZIP-inflating the bytes
 * and reading the result as UTF-8.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import app.log.Logger;

/**
 * 解码服务器返回的压缩内容 (…bycompress 接口的 Content): Base64 of the GZIP-compressed UTF-8 JSON
 * text. Null, blank or undecodable content gives "".
 */
public class ContentDecoder {

    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Bad Base64 raises IllegalArgumentException and bytes without a GZIP header raise
        // IOException; both end in the catch and give "".
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copies the inflated bytes in 8 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decodes the text only after all bytes are read, so a multi-byte character split
            // across chunks stays whole.
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            Logger.e("ContentDecoder: cannot decode content: %s", e);
            return "";
        }
    }
}
