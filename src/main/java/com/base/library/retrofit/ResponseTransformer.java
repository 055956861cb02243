/*
 * Converts a stream of BaseResult2 envelopes into a stream of their payloads. Upstream errors are
 * first rewritten through CustomException.handleException; each envelope is then either unwrapped
 * or turned into an ApiException error.
 */
package com.base.library.retrofit;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 功能描述：对服务器返回的数据进行处理
 */

public class ResponseTransformer {


    /**
     * Order matters: onErrorResumeNext comes before flatMap, so ApiException errors raised by
     * ResponseFunction are not passed through CustomException.
     */
    public static <T> ObservableTransformer<BaseResult2<T>, T> handleResult() {
       return httpResponseObservable -> httpResponseObservable
               .onErrorResumeNext(new ErrorResumeFunction<>())
               .flatMap(new ResponseFunction<>());
    }

    /**
     * 服务器返回数据错误的处理 CustomException
     */
    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResult2<T>>> {

        private ErrorResumeFunction() {
        }

        @Override
        public ObservableSource<? extends BaseResult2<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * 服务器数据返回正常错误返回的处理 ApiException
     */
    public static class ResponseFunction<T> implements Function<BaseResult2<T>, ObservableSource<T>> {

        private ResponseFunction() {
        }

        @Override
        public ObservableSource<T> apply(BaseResult2<T> httpResult) throws Exception {
            // Success means error_code is exactly the string "0"; null, "00" or any other code
            // becomes ApiException(code, msg).
            String code = httpResult.getError_code();
            String msg = httpResult.getError_msg();
            if ("0".equals(code)) {
                return Observable.just(httpResult.getData());
            }
            return Observable.error(new ApiException(code, msg));
        }
    }

}
