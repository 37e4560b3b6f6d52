/*
 * Decodes a source into a Glide Resource sized to width and height, identified by getKey.
 */
package app.transform;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface Decoder<T, Z> {

    String getKey();

    Resource<Z> decode(T source, int width, int height) throws IOException;
}
