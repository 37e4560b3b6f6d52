/* Stand-in for Huawei HMS Push Kit (com.huawei.hms.push): there is no HMS Core push service here,
 * so turning push on completes at once as failed. */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        return new FailedTask<>(new UnsupportedOperationException("HMS push service not available"));
    }

    /** A task that has already failed. */
    private static class FailedTask<T> extends Task<T> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
