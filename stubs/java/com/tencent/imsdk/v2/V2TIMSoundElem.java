/* Stand-in for Tencent Cloud IM SDK V2: the voice element of a message (local file, length in seconds). */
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
}
