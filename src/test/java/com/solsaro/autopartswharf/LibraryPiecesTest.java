/*
 * Robolectric tests that exercise MultiTransformation, VideoFrameDecoder and DrawableWrapper
 * directly through their public methods. The first test chains two string steps built by step and
 * resource. Their recycle calls record values in a shared list, which shows which intermediate
 * results get freed. The second registers a frame for a file descriptor with
 * ShadowMediaMetadataRetriever, then checks the decoded frame and that the descriptor was closed.
 * The third checks that DrawableWrapper forwards state down to the wrapped drawable and
 * invalidation up to its own callback.
 */
package com.solsaro.autopartswharf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.transform.MultiTransformation;
import app.transform.Transformation;
import app.video.VideoFrameDecoder;
import drawable.wrapper.DrawableWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library pieces that nothing in the app calls, each through what it offers its caller. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void multiTransformationRunsItsStepsInOrderUnderOneKey() {
        List<String> recycled = new ArrayList<>();
        Transformation<String> a = step("a", recycled), b = step("b", recycled);
        Resource<String> input = resource("x", recycled);

        // The 10 x 10 target size is ignored by these steps, which only append their marks.
        Resource<String> out = new MultiTransformation<>(a, b).transform(input, 10, 10);

        // "x" passes through a and then b, giving "xab".
        assertEquals("xab", out.get());
        assertEquals("ab", new MultiTransformation<>(a, b).getKey());
        // The key is the steps' keys joined in order, so reversing the steps changes it from "ab"
        // to "ba".
        assertEquals("ba", new MultiTransformation<>(b, a).getKey());
        // The step between is recycled; the caller's input and the result are not.
        assertEquals(List.of("xa"), recycled);
    }

    @Test
    public void videoFrameDecoderGivesTheFrameAndClosesTheDescriptor() throws Exception {
        File video = File.createTempFile("clip", ".mp4", RuntimeEnvironment.getApplication().getCacheDir());
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF3366CC);
        // The retriever is set to the descriptor's whole length; its own default frame is, in Robolectric, the one at 1 µs.
        ShadowMediaMetadataRetriever.addFrame(descriptor.getFileDescriptor(), 0, 0x7ffffffffffffffL, 1, frame);

        Bitmap decoded = new VideoFrameDecoder().decode(descriptor, null, 4, 3, null);

        // sameAs compares size, configuration and pixels, so the decoder returned exactly the
        // registered frame.
        assertTrue(frame.sameAs(decoded));
        // The decoder closes the descriptor once it has read the frame, so the underlying
        // FileDescriptor is no longer valid.
        assertFalse(descriptor.getFileDescriptor().valid());
    }

    @Test
    public void drawableWrapperHandsStateOnAndCallbacksUp() {
        GradientDrawable inner = new GradientDrawable();
        DrawableWrapper wrapper = new DrawableWrapper(inner);
        List<Drawable> invalidated = new ArrayList<>();
        wrapper.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { invalidated.add(who); }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        });

        wrapper.setBounds(new Rect(0, 0, 20, 10));
        wrapper.setAlpha(80);
        wrapper.setLevel(3);
        // Bounds, alpha and level are set on the wrapper and read back from the inner drawable.
        assertEquals(new Rect(0, 0, 20, 10), inner.getBounds());
        assertEquals(80, inner.getAlpha());
        assertEquals(3, inner.getLevel());

        invalidated.clear();
        inner.invalidateSelf();
        // The inner drawable's invalidation reaches the wrapper's callback, reporting the wrapper
        // as the drawable.
        assertEquals(List.of((Drawable) wrapper), invalidated);

        GradientDrawable next = new GradientDrawable();
        wrapper.setDrawable(next);
        // Swapping the drawable clears the old one's callback and makes the wrapper the new one's
        // callback.
        assertTrue(inner.getCallback() == null && next.getCallback() == wrapper);
    }

    /**
     * Each step appends its mark to the incoming value as a new resource, and its key is the mark
     * itself.
     */
    private static Transformation<String> step(String mark, List<String> recycled) {
        return new Transformation<String>() {
            @Override public String getKey() { return mark; }
            @Override public Resource<String> transform(Resource<String> resource, int outWidth, int outHeight) {
                return resource(resource.get() + mark, recycled);
            }
        };
    }

    /**
     * The size is the string's length, and recycle records the value in the shared list.
     */
    private static Resource<String> resource(String value, List<String> recycled) {
        return new Resource<String>() {
            @Override public String get() { return value; }
            @Override public int getSize() { return value.length(); }
            @Override public void recycle() { recycled.add(value); }
        };
    }
}
