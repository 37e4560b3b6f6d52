/*
 * Classifies the device maker by comparing the cached build brand and manufacturer strings,
 * ignoring case, with fixed lowercase names.
 */
package app.common;

public class BrandUtils {
    /**
     * 是否为华为设备
     * @return
     */
    public static boolean isHuaweiDevice() {
        // The third name matches only through the brand field, not the manufacturer;
        // equalsIgnoreCase on a literal gives false rather than throwing when a value is null.
        return "huawei".equalsIgnoreCase(getBrand()) || "huawei".equalsIgnoreCase(getManufacturer()) || "honor".equalsIgnoreCase(getBrand());
    }

    /**
     * 是否为vivo设备
     * @return
     */
    public static boolean isVivoDevice() {
        return "vivo".equalsIgnoreCase(getBrand()) || "vivo".equalsIgnoreCase(getManufacturer());
    }

    /**
     * 是否为Xiaomi设备
     * @return
     */
    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(getBrand()) || "xiaomi".equalsIgnoreCase(getManufacturer());
    }
    public static String getBrand() {
        return DeviceBuildInfo.getBrand();
    }

    public static String getManufacturer() {
        return DeviceBuildInfo.getManufacturer();
    }
}
