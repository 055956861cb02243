/*
 * Base callback for a typed result: onStart is marked for the main thread, and deliverResult calls
 * onDeliver with a null error, so subclasses handle results and errors in onDeliver.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import unnamed.ExceptionMapper.ErrorInfo;

/**
 * 回调基础类
 */
public abstract class BaseResultCallback<I> {

    /**
     * 开始
     * */
    @MainThread
    public abstract void onStart();

    /**
     * 传递结果，不带附加信息
     * */
    public void deliverResult(@SuppressLint("UnknownNullness") I result) {
        onDeliver(result, null);
    }

    /**
     * 传递结果
     * */
    public abstract void onDeliver(@SuppressLint("UnknownNullness") I result, @Nullable ErrorInfo error);

}
