/*
 * Maps a Glide Resource to one sized outWidth by outHeight; getKey identifies it.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> {

    String getKey();

    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

}
