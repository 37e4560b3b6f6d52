/* Stand-in for Tencent Cloud IM SDK V2: the image element of a message. Nothing is uploaded, so
 * the image stays at its local path. */
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
