/*
 * Makes a timestamp readable by turning the T separator into a space and dropping a +08:00 offset;
 * null or empty input gives "".
 */
package app.common;

import android.text.TextUtils;

public class DateFormatUtils {
    public static String formatDateTime(String datetime) {
        if (!TextUtils.isEmpty(datetime)) {
            datetime = datetime.replace("T", " ").replace("+08:00","");
        }else {
            datetime = "";
        }
        return datetime;
    }
}
