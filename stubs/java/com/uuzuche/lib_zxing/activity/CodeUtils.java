/* Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): the members the app calls.
 * There is no camera scanner in this build, so the torch switch only records the wanted state. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    /** Argument key holding the layout id of a custom scanner layout. */
    public static final String LAYOUT_ID = "layout_id";

    private static boolean lightEnabled;

    /** Gives the fragment a custom layout, as the real library does through its arguments. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the flash light on or off; without a camera only the state is kept. */
    public static void isLightEnable(boolean isEnable) {
        lightEnabled = isEnable;
    }

    /** Result of one scan. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
