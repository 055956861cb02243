package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.base.library.common.app.BaseApplication;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.RetrofitClient;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.user.activity.bean.LoginRetBean;

import backend.BackendServer;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Requests of the app's two HTTP paths (ApiRequest, and Retrofit through RetrofitClient) go to the
 * server named by the setting ixmeno.server.url, here the backend stand-in on 127.0.0.1, and hand
 * the parsed answer to their callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        System.setProperty("ixmeno.server.url", backend.baseUrl());
        // as the start hands the setting on (initEnv); ApiConfig may be loaded already in this JVM
        ApiConfig.baseUrl = System.getProperty("ixmeno.server.url");
        new BaseApplication().init(RuntimeEnvironment.getApplication());
        context = BaseApplication.getContext();
        // the app stores the device and screen info from its first screen before it logs in
        UserSession.getInstance().refreshDeviceInfo(Robolectric.buildActivity(Activity.class).setup().get());
        RetrofitClient.newInstance(context).destroy();
    }

    @After
    public void tearDown() {
        RetrofitClient.newInstance(context).destroy();
        backend.stop();
    }

    /** Runs the main looper until the answer (posted from the HTTP thread) has arrived. */
    private static void awaitMain(AtomicReference<?> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static final class Outcome<T> {
        final String kind;
        final String message;
        final T bean;

        Outcome(String kind, String message, T bean) {
            this.kind = kind;
            this.message = message;
            this.bean = bean;
        }
    }

    /** Sends params as the app's pages do (form POST through ApiRequest) and waits for the callback. */
    private <T> Outcome<T> send(Map<String, String> params, Class<T> type) throws InterruptedException {
        AtomicReference<Outcome<T>> result = new AtomicReference<>();
        ApiRequest<T> request = new ApiRequest<>(new JsonCallback<T>() {
            @Override
            public void onSuccess(T bean) {
                result.set(new Outcome<>("success", null, bean));
            }

            @Override
            public void onFailure(String msg, T bean) {
                result.set(new Outcome<>("failure", msg, bean));
            }

            @Override
            public void onError(String msg, T bean) {
                result.set(new Outcome<>("error", msg, bean));
            }
        }, type);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
        awaitMain(result);
        assertNotNull("no answer from " + ApiConfig.baseUrl, result.get());
        return result.get();
    }

    @Test
    public void apiRequestReachesServerAndDispatchesByErrorCode() throws Exception {
        Outcome<LoginRetBean> ok = send(RequestParamBuilder.getSmartLoginParams("teacher01", "teach123", "113", "", ""),
                LoginRetBean.class);
        assertEquals("success", ok.kind);
        assertEquals(10001, ok.bean.getUser().getUid());
        assertTrue(ok.bean.getToken().length() > 0);

        Outcome<AbstractBaseBean> valid = send(RequestParamBuilder.getCheckTokenParams(ok.bean.getToken()), AbstractBaseBean.class);
        assertEquals("success", valid.kind);

        // a refused login is an error_code other than 0 and 30001: onError with the server's text
        Outcome<LoginRetBean> refused = send(RequestParamBuilder.getSmartLoginParams("teacher01", "wrong-password", "113", "", ""),
                LoginRetBean.class);
        assertEquals("error", refused.kind);
        assertEquals("密码错误", refused.message);
        assertNull(refused.bean.getUser());

        // 30001 (a token the server did not issue) goes to onFailure, with the code set on the bean
        Outcome<AbstractBaseBean> expired = send(RequestParamBuilder.getCheckTokenParams("not-issued"), AbstractBaseBean.class);
        assertEquals("failure", expired.kind);
        assertEquals(30001, expired.bean.getCode());
    }

    @Test
    public void retrofitLoginReachesServerAndHandsParsedBeanToObserver() throws Exception {
        AtomicReference<Response<LoginRetBean>> result = new AtomicReference<>();
        Map<String, String> params = RequestParamBuilder.getSmartLoginParams("teacher01", "teach123", "113", "", "");
        ApiClient3.init(context).smartLoginByNodeAsync(params, new RxObserver<Response<LoginRetBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Response<LoginRetBean> response) {
                result.set(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        awaitMain(result);
        assertNotNull("no answer from " + ApiConfig.baseUrl, result.get());
        LoginRetBean bean = result.get().body();
        assertEquals("0", bean.getError_code());
        assertEquals("teacher01", bean.getUser().getLogin());
        assertTrue(bean.getToken().length() > 0);
    }

    @Test
    public void officeFacadeCreatesRecordThatItsListReturns() throws Exception {
        String token = send(RequestParamBuilder.getSmartLoginParams("teacher01", "teach123", "113", "", ""),
                LoginRetBean.class).bean.getToken();
        AtomicReference<Boolean> added = new AtomicReference<>();
        OfficeApiHelper.addCar(context, token, false, "A-12345", "school bus", "40", "yellow", "", added::set);
        awaitMain(added);
        assertEquals(Boolean.TRUE, added.get());

        // getCarList hands its last two arguments on as page and num
        AtomicReference<List<OfficeCarInfoBean>> cars = new AtomicReference<>();
        OfficeApiHelper.getCarList(context, token, false, "", "", "", "1", "20", cars::set);
        awaitMain(cars);
        assertEquals(1, cars.get().size());
        assertEquals("A-12345", cars.get().get(0).plate_num);
        assertEquals(40, cars.get().get(0).limit_nr);
    }
}
