/*
 * Converts a string to lowercase pinyin without tones. Each character above code 128 is replaced
 * by its first reading, and every other character is copied unchanged.
 */
package app.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class PinyinUtil {

    /**
     * A single buffer is shared by every call and cleared at the start of each one.
     */
    public static StringBuffer buffer = new StringBuffer();

    public static String toPinyin(String str) {

        buffer.setLength(0);
        // str must be non-null, since toCharArray is called on it directly.
        char[] chars = str.toCharArray();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 128) {
                try {
                    // If the lookup or the indexing throws, the exception is caught and that
                    // character is left out of the result.
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(chars[i], format)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append(chars[i]);
            }
        }
        return buffer.toString();
    }
}
