/*
 * Wraps a Retrofit-built ApiService and subscribes caller observers to its four request kinds.
 * create builds a new client from a context and stores it in the shared instance field, replacing
 * any earlier one. requestWithFragment applies the shared scheduler transformer and binds the
 * subscription to the fragment's lifecycle through AutoDispose. The other three run the call on
 * the io scheduler and deliver to the observer on the Android main thread, with no lifecycle
 * binding.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;

import java.util.Map;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiClient {

    /**
     * Last client built by create; volatile so other threads see the newest reference.
     */
    public volatile static ApiClient instance;
    public ApiService api;

    public ApiClient(Context context) {
        RetrofitClient client = RetrofitClient.newInstance(context);
        api = (ApiService) client.retrofit(ApiService.class);
    }

    public static ApiClient create(Context context) {
        instance = new ApiClient(context);
        return instance;
    }

    public void requestWithFragment(Fragment fragment,
                                    Map<String, String> options,
                                    RxObserver observer) {
        api.fetchData(options)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void requestList(Map<String, String> options, RxObserver observer) {
        api.fetchList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestDetail(Map<String, String> options, RxObserver observer) {
        api.fetchDetail(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestSummary(Map<String, String> options, RxObserver observer) {
        api.fetchSummary(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
