package com.solsaro.autopartswharf;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Retrofit and OkHttp take the JVM for Android only when java.vm.name is "Dalvik"; then Retrofit's
 * callbacks arrive on the main looper, as on a phone.
 */
public class DalvikVmName implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
