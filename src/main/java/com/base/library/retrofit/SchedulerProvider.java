/*
 * Default BaseSchedulerProvider, backed by RxJava's computation and io schedulers and the Android
 * main thread, held as a lazily created singleton.
 */
package com.base.library.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;

public class SchedulerProvider implements BaseSchedulerProvider {

    @Nullable
    private static SchedulerProvider INSTANCE;

    // Prevent direct instantiation.
    private SchedulerProvider() {
    }

    /**
     * Synchronised, so concurrent first calls create only one instance.
     */
    public synchronized static SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn(io) runs the upstream work on the io pool and observeOn(ui) delivers results
        // on the main thread; RetrofitClient.post uses this for log uploads.
        return observable -> observable.subscribeOn(io()).observeOn(ui());
    }
}
