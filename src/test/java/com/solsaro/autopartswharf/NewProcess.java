package com.solsaro.autopartswharf;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test starts the app as a new process would: Robolectric keeps static state between tests,
 * so the subscribers that an earlier test's screens left on the app's event bus are dropped, and
 * ButterKnife's click debounce, lifted by a task that an earlier test may have left unrun, starts
 * lifted, the one-key login's controller (it keeps the app it was made for) and Glide start anew (an earlier test's load, whose answer to the main thread was
 * dropped with that test, would hold every later load of the same picture).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : new String[]{"handlersByType", "producersByType"}) {
                Field field = com.squareup.otto.Bus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(app.event.EventBus.getBus())).clear();
            }
            Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field oauth = app.oauth.core.AuthController.class.getDeclaredField("instance");
            oauth.setAccessible(true);
            oauth.set(null, null);
            java.lang.reflect.Method glide = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            glide.setAccessible(true);
            glide.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
