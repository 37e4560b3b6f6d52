package com.solsaro.autopartswharf.ui.chatim.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示。All timestamps are IM timestamps in seconds.
 */
public class TimeUtil {

    /**
     * Short time for message lists: "HH:mm" today, "昨天" yesterday, "M月d日" earlier this year,
     * "yyyy年MM月dd日" before that (and for times in the future). 0 gives "".
     */
    public static String getTimeStr(long timeStamp) {
        return format(timeStamp, false);
    }

    /**
     * Time header in the chat: like getTimeStr, but every day other than today also gets the
     * clock time, for example "昨天 09:30".
     */
    public static String getChatTimeStr(long timeStamp) {
        return format(timeStamp, true);
    }

    private static String format(long timeStamp, boolean withTime) {
        if (timeStamp == 0) {
            return "";
        }
        Calendar input = Calendar.getInstance();
        input.setTimeInMillis(timeStamp * 1000);
        Date date = input.getTime();
        String clock = withTime ? " HH:mm" : "";

        Calendar now = Calendar.getInstance();
        Calendar day = (Calendar) now.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // 今天（服务器时间略快于本机时也算今天）
        if (!input.before(day) && input.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                && input.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (input.after(now)) {
            return new SimpleDateFormat("yyyy年MM月dd日" + clock, Locale.getDefault()).format(date);
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (!input.before(day)) {
            return withTime ? "昨天" + new SimpleDateFormat(clock, Locale.getDefault()).format(date) : "昨天";
        }
        day.set(Calendar.DAY_OF_YEAR, 1);
        day.set(Calendar.YEAR, now.get(Calendar.YEAR));
        if (!input.before(day)) {
            return new SimpleDateFormat("M月d日" + clock, Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日" + clock, Locale.getDefault()).format(date);
    }
}
