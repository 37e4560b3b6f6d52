/* Stand-in for Matisse (com.zhihu.matisse, image picker): the picker options. Only the MIME types
 * and whether more than one item may be picked reach the system picker; the look-and-feel options
 * are kept but have no effect there. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {

    private static final String TAG = "Matisse";

    private final Matisse mMatisse;
    private final Set<MimeType> mimeTypes;
    private int themeId;
    private boolean countable;
    private boolean capture;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private boolean restrictOrientation;
    private float thumbnailScale = 0.5f;
    private boolean originalable;
    private ImageEngine imageEngine;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(boolean restrict) {
        this.restrictOrientation = restrict;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        // Real Matisse throws IllegalArgumentException for such a scale; here it silently becomes
        // 1.
        if (scale <= 0f || scale > 1f) {
            // the real picker only accepts (0, 1]; the system picker draws its own thumbnails
            scale = 1f;
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalable = enable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** Opens the picker; the picked items come back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        // maxSelectable only decides single or multiple here, because the system picker has no
        // count limit: with maxSelectable 3 the user can still pick ten items. Real Matisse stops
        // the selection at maxSelectable, so here the list from obtainResult may hold more.
        boolean multiple = maxSelectable > 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : commonType(types));
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            try {
                activity.startActivityForResult(pick, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no picker available", e2);
            }
        }
    }

    /** "image/*" when all types are images, else any type. */
    private static String commonType(String[] types) {
        for (String type : types) {
            if (!type.startsWith("image/")) {
                return "*/*";
            }
        }
        return "image/*";
    }
}
