/*
 * Sends one request per method through a shared Retrofit-built ApiService and routes the reply to
 * the caller's RxObserver. Each method picks one service endpoint and passes the parameter map to
 * it unchanged. It then applies the scheduler transformer from the SchedulerProvider singleton.
 * Through AutoDispose it ties the subscription to the lifecycle of the given Activity or Fragment,
 * so a reply arriving after that screen ends is dropped. The constructor must build the service
 * before any load method runs; create also stores the new client in the static field.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;

import java.util.Map;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Fragment/Activity界面中进行网络请求和返回结果的相关类
 * @see SchedulerProvider
 * @see ApiService
 */

public class ApiClient2 {
    /**
     * Built once in the constructor and used by every load method; it is public and not final, so
     * replacing it changes every later request.
     */
    public ApiService service;
    /**
     * Written only by create, which overwrites it on each call, so earlier holders of a client
     * keep their own separate service.
     */
    public static volatile ApiClient2 instance;

    /**
     * Asks RetrofitClient for a client bound to this context, then for an ApiService
     * implementation from it, cast to ApiService.
     */
    public ApiClient2(Context context) {
        RetrofitClient retrofitClient = RetrofitClient.newInstance(context);
        service = (ApiService) retrofitClient.retrofit(ApiService.class);
    }

    /**
     * Makes no check for an existing instance: two calls create two clients, and the field keeps
     * the second.
     */
    public static ApiClient2 create(Context context) {
        instance = new ApiClient2(context);
        return instance;
    }


    /**
     * 在Activity中进行网络请求
     */
    public void loadForActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver rxObserver) {
        // compose applies the shared threading setup, and as(...) disposes the subscription at the
        // lifecycle event that matches the one in force at subscribe time, for example onDestroy
        // after subscribing in onCreate.
        service.requestActivityData(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(rxObserver);
    }

    /**
     * 在Fragment中进行网络请求
     */
    public void loadFragmentData(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        // Same chain as the Activity variant, but it is scoped to the Fragment's lifecycle and
        // calls requestData.
        service.requestData(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestList.
     */
    public void loadFragmentList(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestDetail.
     */
    public void loadFragmentDetail(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestDetail(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestStatus.
     */
    public void loadFragmentStatus(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestStatus(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestCount.
     */
    public void loadFragmentCount(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestCount(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestRecord.
     */
    public void loadFragmentRecord(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestRecord(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * Fragment-scoped call to requestItems.
     */
    public void loadFragmentItems(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestItems(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    public void loadForActivityAlt(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver rxObserver) {
        // Activity-scoped call to requestActivityDataAlt; otherwise the same as loadForActivity.
        service.requestActivityDataAlt(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(rxObserver);
    }

    public void loadFragmentPage(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        service.requestPage(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

    /**
     * 布置作业，绑定 Activity 的生命周期
     */
    public void addTask(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver rxObserver) {
        // Posts through service.addTask, and the subscription ends with the Activity.
        service.addTask(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(rxObserver);
    }

    public void loadFragmentInfo(Fragment fragment, Map<String, String> params, RxObserver rxObserver) {
        // Fragment-scoped call to requestInfo.
        service.requestInfo(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(rxObserver);
    }

}
