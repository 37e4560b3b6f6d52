/* Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): the scanner fragment.
 * The device has no camera scanner here: the fragment shows the layout given through
 * CodeUtils.setFragmentArgs and, once it is shown, reports one failed scan (onAnalyzeFailed)
 * so the caller learns that nothing can be scanned. Messages sent to its handler (restart the
 * preview) are accepted and dropped. */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Handler handler;
    private boolean reported;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle != null ? bundle.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        if (layoutId != -1) {
            try {
                return inflater.inflate(layoutId, container, false);
            } catch (InflateException | IllegalArgumentException e) {
                Log.w(TAG, "scanner layout could not be shown", e);
            }
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!reported) {
            reported = true;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (analyzeCallback != null && isAdded()) {
                        Log.w(TAG, "no camera scanner available");
                        analyzeCallback.onAnalyzeFailed();
                    }
                }
            });
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Handler of the scan loop; without a camera every message is dropped. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // no preview to restart
                }
            };
        }
        return handler;
    }

    /** Redraws the viewfinder. */
    public void drawViewfinder() {
        View view = getView();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
