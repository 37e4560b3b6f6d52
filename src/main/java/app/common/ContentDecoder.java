package app.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.log.Logger;

/**
 * 解码服务器返回的压缩内容 (…bycompress 接口的 Content, 以及同样编码的 ResultContent).
 * <p>
 * Format: Base64 (standard alphabet, padded, line breaks allowed) of the GZIP-compressed UTF-8
 * text, normally JSON. zlib and raw deflate streams, and Base64 of uncompressed UTF-8 text, are
 * decoded too. A value that is not Base64 at all (already plain text, e.g. a URL or JSON) is
 * returned unchanged; null or blank gives "", and so does a payload that cannot be decompressed.
 */
public class ContentDecoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String decode(String content) {
        if (content == null) {
            return "";
        }
        String compact = content.replaceAll("\\s", "");
        if (compact.isEmpty()) {
            return "";
        }
        if (!isBase64(compact)) {
            return content;
        }
        byte[] data;
        try {
            data = Base64.decode(compact, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return content;
        }
        try {
            if (isGzip(data)) {
                return new String(readAll(new GZIPInputStream(new ByteArrayInputStream(data))), UTF_8);
            }
            if (isZlib(data)) {
                return new String(readAll(new InflaterInputStream(new ByteArrayInputStream(data))), UTF_8);
            }
        } catch (IOException e) {
            Logger.e("ContentDecoder: cannot decompress content: %s", e);
            return "";
        }
        String text = utf8OrNull(data);
        if (text != null) {
            return text;
        }
        try {
            byte[] inflated = readAll(new InflaterInputStream(new ByteArrayInputStream(data), new Inflater(true)));
            text = utf8OrNull(inflated);
            if (text != null) {
                return text;
            }
        } catch (IOException e) {
            Logger.e("ContentDecoder: cannot decompress content: %s", e);
        }
        return "";
    }

    private static boolean isGzip(byte[] data) {
        return data.length >= 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    private static boolean isZlib(byte[] data) {
        if (data.length < 2) {
            return false;
        }
        int cmf = data[0] & 0xff;
        int flg = data[1] & 0xff;
        return (cmf & 0x0f) == 8 && (cmf >> 4) <= 7 && ((cmf << 8) | flg) % 31 == 0;
    }

    private static String utf8OrNull(byte[] data) {
        try {
            return UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data))
                    .toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Standard Base64 alphabet, length a multiple of 4, at most two '=' at the end.
     */
    private static boolean isBase64(String s) {
        int len = s.length();
        if (len == 0 || len % 4 != 0) {
            return false;
        }
        int pad = s.charAt(len - 1) == '=' ? (s.charAt(len - 2) == '=' ? 2 : 1) : 0;
        for (int i = 0; i < len - pad; i++) {
            char c = s.charAt(i);
            boolean ok = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/';
            if (!ok) {
                return false;
            }
        }
        return true;
    }
}
