/*
 * Holds one otto Bus shared by the whole app; the three getters all return that same instance.
 */
package app.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 全局事件总线, 所有页面共用同一个 otto Bus.
 */
public class EventBus {

    /**
     * ThreadEnforcer.ANY allows posting and registering from any thread, not only the main thread.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus getBus() {
        return BUS;
    }

    public static Bus getDefault() {
        return BUS;
    }

    public static Bus getInstance() {
        return BUS;
    }
}
