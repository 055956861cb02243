package com.base.library.os;

/**
 * The library's background task: Android's AsyncTask, run on its thread pool or serial executor.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
