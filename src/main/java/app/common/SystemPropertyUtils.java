/*
 * Detects the Harmony OS brand and reads its version through reflection on classes the public SDK
 * does not expose; every reflective failure is caught and turns into false or the default value.
 */
package app.common;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

    /**
     * 是否鸿蒙操作系统
     * @return
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called statically, so the receiver passed to invoke is ignored; a
            // missing class, a missing method or a null result lands in the catch and gives false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 获取HarmonyVersion版本
     * @return
     */
    public static String getHarmonyVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }
    private static String getSystemProperty(String propName, String defaultValue) {
        try {
            // android.os.SystemProperties is a hidden platform class; its one-argument get returns
            // an empty string for an unset property, which is replaced here by the default.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, propName);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
