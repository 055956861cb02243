/*
 * Wraps a Retrofit-generated UserApi2 service and turns each of its calls into a subscription that
 * reports to a caller's RxObserver. The two static init methods each build a new ApiClient3, store
 * it in the shared volatile instance field and return it, replacing any earlier one.
 * initWithClient passes in the OkHttpClient built here, whose interceptors log traffic, resend
 * each body as a form-encoded POST and set a fixed User-Agent. Most wrappers tie the subscription
 * to a fragment or activity lifecycle through AutoDispose. The Async ones subscribe on the io
 * scheduler, deliver on the main thread and have no lifecycle binding.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class ApiClient3 {
    /**
     * Written only by init and initWithClient. Volatile makes the latest assignment visible to
     * other threads, but two concurrent init calls each create a client and the later write
     * replaces the earlier one.
     */
    public static volatile ApiClient3 instance;
    /**
     * Assigned once in each constructor; every wrapper method below goes through it.
     */
    public UserApi2 apiService;

    /**
     * Unlike the two-argument form, this passes no OkHttpClient to RetrofitClient, so the client
     * from buildHttpClient is not used on this path.
     */
    public ApiClient3(Context context) {
        RetrofitClient retrofitClient = RetrofitClient.newInstance(context);
        this.apiService = (UserApi2) retrofitClient.retrofit(UserApi2.class);
    }

    /**
     * Hands the given client to RetrofitClient along with the service interface; initWithClient
     * takes this path.
     */
    public ApiClient3(Context context, OkHttpClient client) {
        RetrofitClient retrofitClient = RetrofitClient.newInstance(context);
        this.apiService = (UserApi2) retrofitClient.retrofit(UserApi2.class, client);
    }

    public static ApiClient3 init(Context context) {
        // Each call replaces the stored instance, and callers still holding the old object keep
        // using its own service.
        instance = new ApiClient3(context);
        return instance;
    }

    public static ApiClient3 initWithClient(Context context) {
        // Each call builds a new OkHttpClient, and with it a new connection pool, because the
        // builder is given no shared pool.
        OkHttpClient client = buildHttpClient();
        instance = new ApiClient3(context, client);
        return instance;
    }

    // Client with logging, form re-encoding and a fixed User-Agent
    public static OkHttpClient buildHttpClient() {
        // The lambda forwards each log line, delivered as a single string, to logMessage.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> logMessage(s));
        // At BODY level, request and response lines, headers and full bodies are all logged.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added: OkHttpInterceptor, logging,
        // form re-encoding, User-Agent, then the pass-through. Logging runs before the two
        // rewrites, so the logged request still shows the original content type and User-Agent.
        // Connect, read and write each get their own 8-second timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.getDefaultTrustManager())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .eventListenerFactory(OkHttpListener.get())
                .addInterceptor(new OkHttpInterceptor())
                .addInterceptor(logging)
                .addInterceptor(chain -> formUrlEncodeInterceptor(chain))
                .connectTimeout(8L, TimeUnit.SECONDS)
                .readTimeout(8L, TimeUnit.SECONDS)
                .writeTimeout(8L, TimeUnit.SECONDS)
                .addInterceptor(chain -> addUserAgentHeader(chain))
                .addInterceptor(chain -> proceedUnchanged(chain))
                .build();
        return client;
    }

    public static void logMessage(String s) {
        LogUtil.info("intent", s);
    }

    /**
     * Forwards the request untouched. As the last interceptor added, it only passes the request on
     * to the network stage.
     */
    public static Response proceedUnchanged(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    // Replaces the body with its text, still form-encoded, sent as a form body
    public static Response formUrlEncodeInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The body text is sent as it is, so "a%3Db+c" stays "a%3Db+c". A null body gives an empty
        // string.
        Request newRequest = request.newBuilder().post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyToString(request.body()))).build();
        // Every later interceptor and the network call see only the rewritten request.
        return chain.proceed(newRequest);
    }

    /**
     * Serializes the body into an in-memory okio Buffer through writeTo and decodes the whole
     * buffer as UTF-8 text.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) copy.writeTo(buffer);
            else return "";
            return buffer.readUtf8();

        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static Response addUserAgentHeader(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // removeHeader followed by addHeader leaves exactly one User-Agent value and replaces any
        // earlier one. addHeader alone would append a second value.
        Request newRequest = originalRequest.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", "android").build();
        return chain.proceed(newRequest);
    }

    /**
     * AutoDispose disposes the subscription at the lifecycle event that matches the state at
     * subscribe time, for example onDestroy for a call made in onCreate. After the fragment is
     * gone, the observer gets no more callbacks.
     */
    public void checkVerifyCode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.checkVerifyCode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Lifecycle-bound counterpart of getVerifyCodeAsync; both call getVerifyCode with the same
     * params map.
     */
    public void getVerifyCode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getVerifyCode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * No lifecycle binding: the call runs on Schedulers.io, and results reach the observer on the
     * main thread even after the screen that started it has gone.
     */
    public void getVerifyCodeAsync(Map<String, String> params, RxObserver observer) {
        apiService.getVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same fragment-bound pattern as checkVerifyCode. params goes unchanged to
     * loginByTelephoneCode.
     */
    public void loginByTelephoneCode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.loginByTelephoneCode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * The map is passed straight to faceLogin. This class adds no keys of its own, here or in any
     * other wrapper.
     */
    public void faceLogin(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.faceLogin(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound, like checkVerifyCode; the subscription ends with the fragment's lifecycle.
     */
    public void getVerifyCodeInfo(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getVerifyCodeInfo(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Activity-scoped twin of getPasswordRule. The scope provider follows the activity's lifecycle
     * instead of a fragment's.
     */
    public void getPasswordRuleInActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        apiService.getPasswordRule(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    /**
     * Fragment-scoped counterpart of getPasswordRuleInActivity; both call the same endpoint with
     * the same map.
     */
    public void getPasswordRule(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getPasswordRule(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Same fragment-bound pattern; results reach the observer only while the fragment's scope is
     * active.
     */
    public void getSomeoneFace(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getSomeoneFace(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound wrapper. The observer receives whatever getImageVerifyCode emits, with no
     * mapping in between.
     */
    public void getImageVerifyCode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getImageVerifyCode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; the data map goes unchanged to bindTelephoneWithVerifyCode.
     */
    public void bindTelephoneWithVerifyCode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.bindTelephoneWithVerifyCode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Not lifecycle-bound, like getVerifyCodeAsync, so it can be called where no fragment or
     * activity exists.
     */
    public void getTokenByAccessTokenAsync(Map<String, String> params, RxObserver observer) {
        apiService.getTokenByAccessToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lifecycle-free password login, for callers with no screen (the background login service).
     */
    public void smartLoginByNodeAsync(Map<String, String> data, RxObserver observer) {
        // Uses the same endpoint as smartLoginByNode below, but skips AutoDispose and
        // SchedulerProvider and sets its threads directly.
        apiService.smartLoginByNode(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data is passed unchanged to loginByUid.
     */
    public void loginByUid(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.loginByUid(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data is passed unchanged to loginByNode.
     */
    public void loginByNode(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.loginByNode(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound twin of smartLoginByNodeAsync. Here threading comes from SchedulerProvider
     * instead of explicit schedulers.
     */
    public void smartLoginByNode(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.smartLoginByNode(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-scoped; getUserInfoByTokenInActivity below calls the same endpoint.
     */
    public void getUserInfoByToken(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getUserInfoByToken(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Activity-scoped twin of getUserInfoByToken, calling the same endpoint.
     */
    public void getUserInfoByTokenInActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        apiService.getUserInfoByToken(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data goes unchanged to resetPwdWithVerifyCode.
     */
    public void resetPwdWithVerifyCode(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.resetPwdWithVerifyCode(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data goes unchanged to resetPwdWithFace.
     */
    public void resetPwdWithFace(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.resetPwdWithFace(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * The only wrapper whose service call takes no parameters.
     */
    public void comparisonFaceTwo(Fragment fragment, RxObserver observer) {
        apiService.comparisonFaceTwo()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-scoped; bootInActivity below calls the same endpoint.
     */
    public void boot(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.boot(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Activity-scoped twin of boot, calling the same endpoint.
     */
    public void bootInActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> data, RxObserver observer) {
        apiService.boot(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data goes unchanged to resetUserLoginPassword.
     */
    public void resetUserLoginPassword(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.resetUserLoginPassword(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data goes unchanged to activateUser.
     */
    public void activateUser(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.activateUser(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; params goes unchanged to scanQrcode.
     */
    public void scanQrcode(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.scanQrcode(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-bound; data goes unchanged to openFaceBusinessHall.
     */
    public void openFaceBusinessHall(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.openFaceBusinessHall(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Fragment-scoped counterpart of getLoginPageConfigInActivity.
     */
    public void getLoginPageConfig(Fragment fragment, Map<String, String> params, RxObserver observer) {
        apiService.getLoginPageConfig(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Activity-scoped twin of getLoginPageConfig, calling the same endpoint with the same map.
     */
    public void getLoginPageConfigInActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        apiService.getLoginPageConfig(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    /**
     * Last wrapper, with the same fragment-bound pattern: the data map is the only argument passed
     * to submitForm.
     */
    public void submitForm(Fragment fragment, Map<String, String> data, RxObserver observer) {
        apiService.submitForm(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }
}
