/*
 * Fragment that shows a resource either as a web page or as an image list, depending on the
 * server's directory detail. newInstance puts the Resource in the arguments. initView builds a tab
 * host with the web tab at index 0 and the image tab at index 1. initData requests the directory
 * detail and reports a view event. On success, a non-empty view URL selects the web tab and opens
 * the URL; otherwise the image tab receives the images. In both cases the current fragment is used
 * 100 ms after the tab switch. tabHost must be set before the detail response arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.task.R;
import com.prilemex.task.bean.Resource;

import java.util.List;

/**
 * 资料详情 Fragment，包含 Word 和 Image 融合的类
 */

public class ResourceDetailFragment3 extends BaseFragment2 {
    /**
     * Set by initView and read by the detail request's success callback, which needs it to switch
     * tabs.
     */
    public MyFragmentTabHost tabHost = null;
    /**
     * Read back from the "key_resource" argument in initData.
     */
    public Resource resource;

    /**
     * Stores the resource under "key_resource", the same key initData reads. The Resource must
     * therefore be Serializable.
     */
    public static Fragment newInstance(Resource resource) {
        Fragment fragment = new ResourceDetailFragment3();
        Bundle args = new Bundle();
        args.putSerializable("key_resource", resource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain frgParentView, which holds the tabhost_frg host.
        return R.layout.course_fragment_word_detail_mix_layout;
    }

    /**
     * 加入自定义的Tabhost
     */
    public void addCustomTab(Context act, String tabtitle, String tag, int icon, Class<?> cls, MyFragmentTabHost tabhost) {
        //为每一个Tab按钮设置图标、文字和内容
        View tabview = LayoutInflater.from(act).inflate(R.layout.tab_customtab, null);
        // tab_customtab must provide tab_icon and tabtitle, or these lookups return null and the
        // calls below throw.
        ImageView img = (ImageView) tabview.findViewById(R.id.tab_icon);
        TextView txt = (TextView) tabview.findViewById(R.id.tabtitle);
        // Both callers in this class pass 0, which leaves the icon with no background drawable.
        img.setBackgroundResource(icon);
        txt.setText(tabtitle);
        //tabspec一个标签页对象，setIndicator定义标签的图表和文字
        TabHost.TabSpec tabspec = tabhost.newTabSpec(tag).setIndicator(tabview);
        //addTab把自定义好的页面加入到tabhost中去
        tabhost.addTab(tabspec, cls, null);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        // If the arguments or the resource are missing, the calls below throw
        // NullPointerException.
        resource = (Resource) bundle.getSerializable("key_resource");

        // The resource id becomes a string by concatenation, so 42 is sent as "42".
        loadDirectoryDetail(UserSession.getInstance().getToken(), resource.getResource_id() + "");

        String task_id = resource.getReportTaskId() + "";
        String section_id = resource.getId() + "";
        // The current time in epoch milliseconds is cut to its first 10 digits, which gives whole
        // seconds. For example, 1700000000123 becomes "1700000000". This holds while the
        // millisecond value has 13 digits.
        String action_time = System.currentTimeMillis() + "";
        action_time = action_time.substring(0, 10);
        String target_id = resource.getResource_target_id() + "";
        // Reports action type "3" with empty order index, line, content and current fields. Only
        // the task, section, time and target come from the resource.
        reportViewEvent(UserSession.getInstance().getToken(),
                task_id,
                section_id,
                "3",
                "",
                action_time,
                "",
                "",
                "",
                target_id);
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager,
                                         MyFragmentTabHost.OnTabChangedListener listener) {
        // The listener is attached before setup. The layout must supply android.R.id.tabcontent as
        // the fragment container.
        MyFragmentTabHost host = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost_frg);
        host.setChanagedListener(listener);
        host.setup(context, manager, android.R.id.tabcontent);
        return host;
    }

    @Override
    public void initView(View view) {
        /**
         * 1、重点：初始化其他几个Fragment
         */
        tabHost = initFragment(getActivity(), view.findViewById(R.id.frgParentView),
                this.getChildFragmentManager(),
                new MyFragmentTabHost.OnTabChangedListener() {

                    @Override
                    public void onChanaged(Fragment curFragment) {
                        // On a tab change, the new fragment's arguments are replaced with the
                        // hosting activity's intent extras, not with this fragment's own
                        // arguments.
                        Bundle bundle1 = getActivity().getIntent().getExtras();
                        curFragment.setArguments(bundle1);
                    }
                });

        // 添加 web 和图片两个标签页
        addCustomTab(getActivity(), "web详情", "webview", 0,
                ResourceWebFragment.class, tabHost);

        // Added second, so this image tab is index 1, the index onSuccess picks when there is no
        // view URL.
        addCustomTab(getActivity(), "图片详情", "images", 0,
                ResourceListFragment.class, tabHost);


        // Sets an empty listener once both tabs are added, in place of the one given to
        // initFragment.
        tabHost.setChanagedListener(new MyFragmentTabHost.OnTabChangedListener() {

            @Override
            public void onChanaged(Fragment curFragment) {
            }
        });
    }

    public final void loadDirectoryDetail(String token, String directory_id) {

        // Builds the detail request. Its callback shows errors and failures through ErrorHandler
        // and, on success, picks which tab to fill.
        ApiRequest<GetDirectoryDetailRetBean> get_node_detail =
                new ApiRequest<GetDirectoryDetailRetBean>(
                        new JsonCallback<GetDirectoryDetailRetBean>() {
                            @Override
                            public void onError(String msg,
                                                GetDirectoryDetailRetBean basejson) {
                                try {
                                    // A null message, or one equal to ApiConstants.ignoredMessage,
                                    // is silent. Any other message is wrapped in
                                    // ServerFailedException("201") so ErrorHandler can show it.
                                    if (msg == null
                                            || msg.equals(ApiConstants.ignoredMessage)) {

                                    } else {
                                        // The "201" code marks error responses, while onFailure
                                        // uses "202", so the two paths can be told apart in what
                                        // ErrorHandler shows.
                                        throw new ServerFailedException("201",
                                                msg);
                                    }
                                } catch (Exception e) {
                                    ErrorHandler
                                            .showException(getActivity(), e);
                                }
                            }

                            @Override
                            public void onSuccess(
                                    final GetDirectoryDetailRetBean basejson) {
                                // The response's data is used without a null check, so a missing
                                // directory throws here.
                                final DirectoryBean directory = basejson
                                        .getData();
                                // A non-empty view URL selects tab 0, the web tab added first in
                                // initView. Otherwise the code goes to tab 1, the image list.
                                if (!TextUtils.isEmpty(directory.getView_url())) {
                                    tabHost.setCurrentTab(0);
                                    // The current fragment is fetched 100 ms after the tab switch
                                    // and cast to that tab's class. The cast is valid only if the
                                    // switch has finished by then.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((ResourceWebFragment) tabHost
                                                    .getCurFragment()).openUrl(directory.getView_url());
                                        }
                                    }, 100);
                                } else {
                                    tabHost.setCurrentTab(1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The image list is read inside the delayed task from
                                            // the captured directory, and may be null or empty
                                            // when passed on.
                                            List<ResourceInfoBean> images = directory.getImages();

                                            ((ResourceListFragment) tabHost
                                                    .getCurFragment()).showResourceImages(images);
                                        }
                                    }, 100);
                                }
                            }

                            @Override
                            public void onFailure(String msg,
                                                  GetDirectoryDetailRetBean basejson) {
                                try {
                                    // Every failure, whatever its message, is shown as a
                                    // ServerFailedException with code "202".
                                    throw new ServerFailedException("202", msg);
                                } catch (ServerFailedException e) {
                                    ErrorHandler.showException(getActivity(),
                                            e);
                                }
                            }

                        }, GetDirectoryDetailRetBean.class);

        // Sent as a POST to /index.php under ApiConfig.baseUrl, with TaskCacheType.UN_READ_CACHE.
        // The response arrives later through the callback above.
        get_node_detail.request(getActivity(),
                ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getDirectoryDetail(token, directory_id),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts a task section action report. Errors and failures are caught and dropped, so reporting
     * never shows anything to the user.
     */
    public final void reportViewEvent(String token,
                                      String task_id,
                                      String section_id,
                                      String action_type,
                                      String operate_order_index,
                                      String action_time,
                                      String operate_line,
                                      String operate_content,
                                      String operate_current,
                                      String target_id) {
        ApiRequest<IllegalArgumentBean> taskRequest =
                new ApiRequest<IllegalArgumentBean>(
                        new JsonCallback<IllegalArgumentBean>() {
                            @Override
                            public void onError(String msg,
                                                IllegalArgumentBean basejson) {
                                // Uses the same message filtering as the detail request, but the
                                // exception is caught and discarded rather than shown.
                                try {
                                    if (msg == null
                                            || msg.equals(ApiConstants.ignoredMessage)) {

                                    } else {
                                        throw new ServerFailedException("201",
                                                msg);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // A successful report needs no follow-up, so the response body is
                            // ignored.
                            @Override
                            public void onSuccess(
                                    final IllegalArgumentBean basejson) {
                            }

                            @Override
                            public void onFailure(String msg,
                                                  IllegalArgumentBean basejson) {
                                try {
                                    throw new ServerFailedException("202", msg);
                                } catch (ServerFailedException e) {
                                }
                            }

                        }, IllegalArgumentBean.class);
        // The parameters are passed in the same order as this method's arguments, so the argument
        // order at call sites decides each field.
        taskRequest.request(getActivity(), ApiConfig.baseUrl,
                "/index.php", ApiRequestParams2.reportTaskSectionAction(
                        token,
                        task_id,
                        section_id,
                        action_type,
                        operate_order_index,
                        action_time,
                        operate_line,
                        operate_content,
                        operate_current,
                        target_id),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

}
