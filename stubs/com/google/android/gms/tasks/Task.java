// Stand-in for Google Play services' Task (not served here): a task that has already succeeded
// with its result; listeners are called on the main thread after the call that added them returns.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public Task<T> f(OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** Whether the task succeeded. */
    public boolean o() {
        return true;
    }

    /** The result. */
    public T l() {
        return result;
    }
}
