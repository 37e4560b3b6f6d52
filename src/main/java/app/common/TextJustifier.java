/*
 * Pads short text to the width of length characters by putting a full-width ideographic space
 * between each pair of characters. Each space is stretched horizontally by the same factor, so the
 * gaps add up to the missing width.
 */
package app.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

public class TextJustifier {
    public static SpannableStringBuilder justify(String text, int length) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return ssb;
        }

        char[] nameChars = text.toCharArray();
        // 仅当低于最大宽度，且有两个字以上才进行拉伸
        if (nameChars.length >= length || nameChars.length == 1) {
            ssb.append(text);
            return ssb;
        }

        int nlength = nameChars.length;
        // Each gap's width in ideographic spaces: "姓名" at length 4 gives (4-2)/1 = 2.0, and three
        // characters at length 4 give 0.5 for each of two gaps.
        float unit = (float) (length - nlength) / (float) (nlength - 1);

        for (int i = 0; i < nlength; i++) {
            ssb.append(nameChars[i]);
            if (i == nlength - 1) {
                continue;
            }
            SpannableString spaceString = new SpannableString("　");
            ScaleXSpan span = new ScaleXSpan(unit);
            spaceString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spaceString);
        }
        return ssb;
    }
}
