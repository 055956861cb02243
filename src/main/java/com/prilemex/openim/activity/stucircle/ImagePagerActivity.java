/*
 * Shows a swipeable list of images, passed as URLs in the launching intent, starting at a given
 * index. For use type 1 it also reports viewing actions for a resource and session to the server.
 * initView reads the extras and attaches a fragment-per-image adapter; initData then jumps to the
 * start page, starts a one-second tick counter and posts action "2". The adapter posts action "3"
 * once when it builds the last page, onDestroy posts action "8" with the counted seconds, and
 * dealloc stops the timer. Every report goes through sendStudyReport, which reads the shared
 * resource, session and counter fields.
 */
package com.prilemex.openim.activity.stucircle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.view.ViewPagerFixed;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.EmptyBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImageDetailFragment2;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParams2;

/*
    运动打点判断规则，PV事件
    进入图片浏览界面，开始计时，进入最后一张图片，打一个点，离开图片浏览界面，统计最后的时间戳tick，结束。
 */
public class ImagePagerActivity extends BaseLogActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    public static final String EXTRA_USE_TYPE = "use_type";   //用途，备课等
    public static final String EXTRA_SESSION_ID = "session_id";   //课堂ID

    public static final String EXTRA_RESOURCE_ID = "resource_id";   //资源ID

    public static final String EXTRA_TITLE = "title";


    private ViewPagerFixed viewPager;

    /**
     * Only the value 1 turns on the timer and all three reports; any other value, including the
     * default 0 when the extra is absent, just shows the images.
     */
    private int useType;
    private String sessionId;

    private int resourceId;

    private int startIndex;

    private ArrayList<String> imageUrls;

    private Timer timer;
    /**
     * Whole seconds counted by the timer task, sent as the duration of action "8" when the screen
     * is destroyed.
     */
    private int elapsedSeconds;
    /**
     * Set once the last-page report has been sent, so that building that page's fragment again
     * does not send it a second time.
     */
    private boolean lastPageReported;
    private Handler handler;



    @Override
    public int getLayoutResId() {
        return R.layout.image_detail_pager;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            return title;
        } else {
            return "图片浏览";
        }
    }

    @Override
    public void dealloc() {
        // The timer exists only in use type 1, and the null check also covers a call made before
        // initData created it.
        if (useType == 1) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    @Override
    public void initData() {
        // 显示当前位置
        viewPager.setCurrentItem(startIndex);
        if (useType == 1) {
            timer = new Timer();
            //当启动定时器之后，到1秒的时候就开始走handler里面的方法
                /*
                 Message 是在线程之间传递消息，可以在内部携带少量的信息，用于在不同线程之间交换数据。
                 Handler 使用它来发送和处理消息
                 获取消息使用 obtainMessage() 方法，最好不要直接 new Message()
                 将消息发送到 Handler：sendMessage() 或者 sendMessage()
                 */
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int i = msg.arg1;

                }
            };
            // The first tick comes after one second and then one per second, so leaving after 3.5
            // seconds reports 3. The message carries 0, and its handler reads it without acting on
            // it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
            }, 1000, 1000);

            // sessionId is concatenated into a string, so a missing session extra is sent as the
            // text "null".
            sendStudyReport(UserSession.getInstance().getToken(), "" + resourceId, "2", "" + sessionId, "0");

        }
    }


    /**
     * Posts one courseware action to /index.php with the given token, resource, action code,
     * session and duration, all as strings. The reply body is not used, and a transport failure is
     * wrapped in a ServerFailedException with code "202" and passed to ErrorHandler.
     */
    private void sendStudyReport(String token, String resourceid, String actionid, String sessionid, String duration) {
        ApiRequest<EmptyBean> netRequest = new ApiRequest<>(new JsonCallback<EmptyBean>() {
            @Override
            public void onError(String resCode, EmptyBean data) {
                try {
                    if (resCode != null && !resCode.equals(ApiConstants.successCode)) {
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(ImagePagerActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, EmptyBean data) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(ImagePagerActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(EmptyBean data) {

            }
        }, EmptyBean.class);
        netRequest.setLoadingType(LoadingType.UNSHOW);
        netRequest.request(ImagePagerActivity.this, ApiConfig.baseUrl, "/index.php", RequestParams2.reportCoursewareAction(token, resourceid, actionid, sessionid, duration), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    @Override
    public void initView() {
        // The start index and the resource id both default to 0 when their extras are absent.
        startIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        useType = getIntent().getIntExtra(EXTRA_USE_TYPE, 0);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);

        resourceId = getIntent().getIntExtra(EXTRA_RESOURCE_ID, 0);

        viewPager = (ViewPagerFixed) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        if (useType == 1) {
            sendStudyReport(UserSession.getInstance().getToken(), "" + resourceId, "8", "" + sessionId, "" + elapsedSeconds);
        }
        super.onDestroy();
    }


    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        //显示内容
        @Override
        public Fragment getItem(int position) {
            // The last page is index size - 1: with five URLs that is 4, so opening directly at
            // index 4 sends the report as soon as that page is built.
            String url = imageUrls.get(position);
            // Sends action "3" the first time the adapter builds the fragment for the last page,
            // only when useType is 1. With one image, index 0 is the last page.
            if (useType == 1 && !lastPageReported && position == imageUrls.size() - 1) {
                lastPageReported = true;
                sendStudyReport(UserSession.getInstance().getToken(), "" + resourceId, "3", "" + sessionId, "0");

            }
            return ImageDetailFragment2.newInstance(url);
        }

        @Override
        public int getCount() {
            // A missing URL list gives an empty pager instead of failing.
            return imageUrls == null ? 0 : imageUrls.size();
        }
    }



}
