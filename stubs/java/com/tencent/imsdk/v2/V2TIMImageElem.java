/* Stand-in for Tencent Cloud IM SDK V2: the image element of a message. Nothing is uploaded, so
 * the image stays at its local path and there are no download addresses. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    private String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return new ArrayList<>();
    }

    /** One uploaded size of the image and its download address. */
    public static class V2TIMImage {
        public String getUrl() {
            return null;
        }
    }
}
