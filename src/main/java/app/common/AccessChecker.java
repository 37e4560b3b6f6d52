package app.common;

import android.os.SystemClock;

/**
 * 防重复点击/重复进入: 距离上一次放行不足 MIN_INTERVAL 毫秒的调用被拒绝.
 * check() 和 isAllowed() 共用同一个计时.
 */
public class AccessChecker {

    private static final long MIN_INTERVAL = 1000L;

    // The first call always passes, whatever the clock reads.
    private static long lastAllowedTime = -MIN_INTERVAL;

    public static synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowedTime < MIN_INTERVAL) {
            return false;
        }
        lastAllowedTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return check();
    }
}
