package com.base.library.retrofit;

import androidx.annotation.NonNull;

import unnamed.ReactiveTransformer;
import unnamed.TimedScheduler;

/**
 * 功能描述：提供线程的基础类
 */

public interface BaseSchedulerProvider {

    @NonNull
    TimedScheduler computation();

    @NonNull
    TimedScheduler io();

    @NonNull
    TimedScheduler ui();

    @NonNull
    <T> ReactiveTransformer<T, T> applySchedulers();

}
