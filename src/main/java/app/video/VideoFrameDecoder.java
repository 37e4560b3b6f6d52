/*
 * Glide decoder that turns a video file descriptor into a single frame bitmap through
 * MediaMetadataRetriever. The factory supplies the retriever, and frameTime selects which frame.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapDecoder;

import java.io.IOException;

public class VideoFrameDecoder implements BitmapDecoder<ParcelFileDescriptor> {
    private static final VideoFrameDecoder.RetrieverFactory DEFAULT_FACTORY = new VideoFrameDecoder.RetrieverFactory();
    private VideoFrameDecoder.RetrieverFactory factory;
    private int frameTime;

    public VideoFrameDecoder() {
        // -1 means the no-argument getFrameAtTime, which lets the platform pick a representative
        // frame.
        this(DEFAULT_FACTORY, -1);
    }

    public Bitmap decode(ParcelFileDescriptor resource, BitmapPool bitmapPool, int viewWidth, int viewHeight, DecodeFormat options) throws IOException {
        MediaMetadataRetriever retriever = this.factory.create();
        Bitmap result;
        // The finally block releases the retriever and closes the descriptor even when extraction
        // fails, so decode always consumes the descriptor. The pool, target size and format are
        // not used, and the frame comes back at the video's size.
        try {
            retriever.setDataSource(resource.getFileDescriptor());
            // A non-negative frameTime is passed as microseconds.
            result = this.frameTime >= 0 ? retriever.getFrameAtTime((long)this.frameTime) : retriever.getFrameAtTime();
        } finally {
            retriever.release();
            resource.close();
        }
        return result;
    }

    public String getId() {
        // Glide uses this string in its cache keys for decoded results.
        return "VideoFrameDecoder.app.video";
    }

    /**
     * Package-private so same-package code can supply its own factory and frame time.
     */
    VideoFrameDecoder(VideoFrameDecoder.RetrieverFactory factory, int frameTime) {
        this.factory = factory;
        this.frameTime = frameTime;
    }

    static class RetrieverFactory {
        RetrieverFactory() {
        }

        public MediaMetadataRetriever create() {
            return new MediaMetadataRetriever();
        }
    }
}
