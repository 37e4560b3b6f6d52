package app.common;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarUtil {

    /**
     * 状态栏高度 (px). Falls back to 24dp when the system dimen is not available.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return resources.getDimensionPixelSize(resId);
        }
        return DensityUtil.dp2px(context, 24f);
    }
}
