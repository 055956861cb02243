package unnamed;

import android.content.Context;

import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.base.library.retrofit.observer.NetErrorLogObserver;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 日志上报：网页控制台日志；错误日志和网络日志经 RetrofitClient.post 走 uploadLog。
 */
public class LogApi {

    public interface LogService {
        @FormUrlEncoded
        @POST("/interface/Log/uploadConsoleLog")
        Observable<Response<BaseResult2>> uploadConsoleLog(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/interface/Log/uploadLog")
        Observable<Response<BaseResult2>> uploadLog(@FieldMap Map<String, String> map);
    }

    public LogService service;

    public LogApi(Context context) {
        RetrofitClient retrofitClient = RetrofitClient.newInstance(context);
        service = (LogService) retrofitClient.retrofit(LogService.class);
    }

    public static LogApi create(Context context) {
        return new LogApi(context);
    }

    public void uploadConsoleLog(Map<String, String> params, NetErrorLogObserver observer) {
        service.uploadConsoleLog(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(observer);
    }
}
