/* Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): the members the app calls.
 * The torch switch sets the flash mode of the scanner's open camera. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    /** Argument key holding the layout id of a custom scanner layout. */
    public static final String LAYOUT_ID = "layout_id";

    /** Gives the fragment a custom layout, as the real library does through its arguments. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the flash light on or off. */
    public static void isLightEnable(boolean isEnable) {
        CaptureFragment.setTorch(isEnable);
    }

    /** Result of one scan. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
