// Stand-in for Fotoapparat 1.x's PendingResult: a result handed to its callback on the main thread.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {
    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
