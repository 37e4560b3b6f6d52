/*
 * Chains several Transformation objects into one, applying them in the order given and feeding
 * each output into the next. The combined cache key joins the inner keys in that same order and is
 * built once, on first request.
 */
package app.transform;

import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;
    private String cacheKey;

    /**
     * Rejects zero transformations; at least one must be given.
     */
    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        if (transformations.length < 1) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public String getKey() {
        // Inner keys "a" then "b" give "ab", so order changes the key. The result stays in
        // cacheKey after the first call.
        if (cacheKey == null) {
            StringBuilder sb = new StringBuilder();
            for (Transformation<T> transformation : transformations) {
                sb.append(transformation.getKey());
            }
            cacheKey = sb.toString();
        }

        return cacheKey;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        // Given input R, with step one returning A and step two returning B: R is kept as the
        // caller's input, A is recycled once B exists, and B is returned. A step that returns its
        // input unchanged keeps that input alive.
        Resource<T> previous = resource;
        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(previous, outWidth, outHeight);
            // Recycle intermediate results that are neither the input nor the new output
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }
}
