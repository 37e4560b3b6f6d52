package app.oauth.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of byte arrays for {@link PooledByteArrayOutputStream}. Released arrays are kept, up to
 * sizeLimit bytes in all, and handed out again to requests of the same or a smaller size; the
 * oldest ones are dropped first when the limit is passed.
 */
public class ByteArrayPool {
    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] a, byte[] b) {
            return a.length - b.length;
        }
    };

    private final List<byte[]> byLastUse = new LinkedList<>();
    private final List<byte[]> bySize = new ArrayList<>(64);
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A buffer of at least len bytes, from the pool when one fits. */
    public synchronized byte[] get(int len) {
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                byLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /** Returns a buffer to the pool; null and oversized buffers are ignored. */
    public synchronized void release(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        byLastUse.add(buf);
        int pos = Collections.binarySearch(bySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = byLastUse.remove(0);
            bySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
