/*
 * Contract for supplying RxJava schedulers and a transformer that sets the threads an Observable
 * subscribes on and is observed on.
 */
package com.base.library.retrofit;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 功能描述：提供线程的基础类
 */

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();

}
