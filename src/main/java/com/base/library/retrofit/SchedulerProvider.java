package com.base.library.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AndroidSchedulers;
import unnamed.ReactiveTransformer;
import unnamed.Schedulers;
import unnamed.TimedScheduler;

public class SchedulerProvider implements BaseSchedulerProvider {

    @Nullable
    private static SchedulerProvider INSTANCE;

    // Prevent direct instantiation.
    private SchedulerProvider() {
    }

    public synchronized static SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public TimedScheduler computation() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public TimedScheduler io() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public TimedScheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public <T> ReactiveTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(io()).observeOn(ui());
    }
}
