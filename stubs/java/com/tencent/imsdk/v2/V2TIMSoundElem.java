/* Stand-in for Tencent Cloud IM SDK V2: the voice element of a message (local file, length in
 * seconds). Nothing is uploaded, so it has no UUID and can't be downloaded. */
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    private String path;
    private int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return null;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        callback.onError(-1, "sound not uploaded");
    }
}
