package app.common;

import l3.PinyinHelper;
import m3.HanyuPinyinOutputFormat;

public class PinyinUtil {

    public static StringBuffer buffer = new StringBuffer();

    /**
     * The shared buffer is cleared first because it still holds the previous result. Characters
     * above 128 become their first pinyin reading, and one whose lookup throws is dropped.
     */
    public static String toPinyin(String str) {

        buffer.setLength(0);
        char[] chars = str.toCharArray();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.e(m3.a_2.c);
        format.f(m3.c_2.c);

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 128) {
                try {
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
