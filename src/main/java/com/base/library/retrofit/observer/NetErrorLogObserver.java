package com.base.library.retrofit.observer;

import com.base.library.retrofit.BaseResult2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import unnamed.RxObserver;

/**
 * 日志上报的观察者：上报请求本身不再记录网络日志。
 * A response with a body goes to onSuccess, whatever its error_code; a response without a body
 * and every request error go to onFailed.
 */
public abstract class NetErrorLogObserver implements RxObserver<Response<BaseResult2>> {

    public abstract void onSuccess(BaseResult2 result) throws Exception;

    public abstract void onFailed();

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull Response<BaseResult2> response) {
        BaseResult2 result = response.body();
        if (result == null) {
            onFailed();
            return;
        }
        try {
            onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailed();
    }

    @Override
    public void onComplete() {
    }
}
