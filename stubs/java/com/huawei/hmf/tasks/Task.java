/* Stand-in for Huawei HMS Core (com.huawei.hmf.tasks): the result of an asynchronous HMS call. */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    /** Calls the listener once the task is complete (at once if it already is). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    /** Why the task failed, null if it succeeded. */
    public abstract Exception getException();
}
