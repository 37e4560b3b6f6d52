/*
 * Caches the device brand and manufacturer from Build on first request and logs each value when it
 * is fetched.
 */
package app.common;

import android.os.Build;
import android.util.Log;

public class DeviceBuildInfo {
    private static String brand = "";
    private static String manufacturer = "";

    public static String getBrand() {
        // This is a double-checked lazy fill. The outer test skips locking once a value is cached,
        // and the inner test stops two threads from both fetching. An empty Build value is fetched
        // again on every call.
        if (brand == null || brand.isEmpty()) {
            synchronized (DeviceBuildInfo.class) {
                if (brand == null || brand.isEmpty()) {
                    brand = Build.BRAND;
                    Log.i("TUIBuild", "get BRAND by Build.BRAND :" + brand);
                }
            }
        }
        return brand;
    }

    public static String getManufacturer() {
        if (manufacturer == null || manufacturer.isEmpty()) {
            synchronized (DeviceBuildInfo.class) {
                if (manufacturer == null || manufacturer.isEmpty()) {
                    manufacturer = Build.MANUFACTURER;
                    Log.i("TUIBuild", "get MANUFACTURER by Build.MANUFACTURER :" + manufacturer);
                }
            }
        }
        return manufacturer;
    }
}
