/* Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): the scanner fragment.
 * It shows the layout given through CodeUtils.setFragmentArgs, runs the back camera's preview on the
 * layout's SurfaceView, and decodes each preview frame (NV21: its luminance plane) with zxing core.
 * A frame with a code calls onAnalyzeSuccess with the frame's picture and the text; a frame without
 * one calls onAnalyzeFailed. After either, frames are ignored until a message to the fragment's
 * handler restarts the scan. The camera itself is the device's. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";

    /** The open camera; one scanner runs at a time, and CodeUtils switches its torch. */
    private static Camera camera;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Handler handler;
    private boolean scanning = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle != null ? bundle.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        return layoutId != -1 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            SurfaceView preview = findSurface(getView());
            if (preview != null) {
                camera.setPreviewDisplay(preview.getHolder());
            }
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera frameCamera) {
                    decode(data, frameCamera.getParameters().getPreviewSize());
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera not available", e);
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void decode(byte[] data, Camera.Size size) {
        if (!scanning || analyzeCallback == null) {
            return;
        }
        scanning = false;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        Bitmap picture = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        analyzeCallback.onAnalyzeSuccess(picture, result.getText());
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Handler of the scan loop: any message restarts the scan. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    scanning = true;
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
