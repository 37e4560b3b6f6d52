/* Stand-in for the Baidu location SDK (com.baidu.location): options of a location request. */
package com.baidu.location;

/**
 * Holds request settings, but this stub's LocationClient reads only scanSpan; the rest change
 * nothing here, unlike the Baidu SDK, where they shape the request.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    /** Interval of repeated results in ms; below 1000 a single result is given. */
    int scanSpan;
    private boolean needLocationDescribe;
    private boolean needAddress;
    private boolean needLocationPoiList;
    private boolean openGps;
    private boolean enableSimulateGps;
    private boolean locationNotify;
    private boolean ignoreCacheException = true;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setScanSpan(int span) {
        this.scanSpan = span;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needLocationPoiList = need;
    }

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }
}
