/*
 * Fragment that shows a resource's detail in one of two tabs, a web page or a list of images.
 * newInstance stores the resource in the fragment's arguments. initView builds the tab host with
 * the web tab at index 0 and the image tab at index 1. initData reads the resource back and
 * requests its directory detail from the server. On success, a non-empty view URL selects the web
 * tab and loads it; otherwise the image tab gets the image list. Both happen 100 ms after the tab
 * switch. Failures and errors that are not ignored go to ErrorHandler. The callbacks use tabHost,
 * which initView sets.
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

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;

import java.util.List;

public class ResourceDetailFragment4 extends BaseFragment2 {


    public Resource resource;

    /**
     * The resource is stored under "key_resource", the same key initData reads, so the fragment
     * should be created here.
     */
    public static Fragment newInstance(Resource resource) {
        Fragment f = new ResourceDetailFragment4();
        //给fragment传递参数
        Bundle b = new Bundle();
        b.putSerializable("key_resource", resource);
        f.setArguments(b);
        return f;
    }



    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_word_detail_mix_layout;
    }

    @Override
    public void initData() {
        // getArguments is null for a fragment not built by newInstance, and this line would then
        // throw.
        this.resource = (Resource) getArguments().getSerializable("key_resource");

        // 链接还是图片
        this.loadDetail(UserSession.getInstance().getToken(), resource.getResource_id()+"");
    }

    /**
     * 完成 tab button 布局的载入
     */
    public void addCustomTab(Context activity, String title, String tag, int icon, Class<?> clss, MyFragmentTabHost tabHost) {

        // Builds a tab indicator from tab_customtab with the icon as its background and the title
        // as its text. The tab shows an instance of clss, added with a null arguments bundle.
        View view = LayoutInflater.from(activity).inflate(R.layout.tab_customtab, null);
        ImageView tabicon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) view.findViewById(R.id.tabtitle);
        tabicon.setBackgroundResource(icon);
        tabtitle.setText(title);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(view);
        tabHost.addTab(tabSpec, clss, null);
    }

    public MyFragmentTabHost tabHost = null;

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fm, MyFragmentTabHost.OnChanagedListener listener) {
        // Tab fragments are placed in android.R.id.tabcontent inside the given view and are
        // managed by the supplied fragment manager.
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost_frg);
        mTabHost.setChanagedListener(listener);
        mTabHost.setup(context, fm, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public void initView(View view) {
        // While this listener is active, the fragment that becomes current gets the host
        // activity's intent extras as its arguments.
        tabHost = initFragment(getActivity(), view.findViewById(R.id.frgParentView), getChildFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {

            @Override
            public void onChanaged(Fragment curFragment) {
                // 接收上游传递的参数
                curFragment.setArguments(ResourceDetailFragment4.this.getActivity().getIntent().getExtras());
            }
        });
        // loadDetail selects tabs by index, 0 for web and 1 for images, so the order of these two
        // calls must match.
        addCustomTab(getActivity(), "web详情", "webview", 0, WebDetailFragment.class, tabHost);
        addCustomTab(getActivity(), "图片详情", "images", 0, AttachmentListFragment.class, tabHost);
        tabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
            }
        });
    }

    public final void loadDetail(String token , String id) {
        new ApiRequest<>(new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onSuccess(GetDirectoryDetailRetBean response) {
                final DirectoryBean directory = response.getData();
                // TextUtils.isEmpty treats null and "" alike, so a missing view URL falls through
                // to the image tab.
                if (!TextUtils.isEmpty(directory.getView_url())) {
                    tabHost.setCurrentTab(0);

                    // Runs 100 ms after the switch on the Looper of the thread running onSuccess.
                    // The cast assumes tab 0 holds a WebDetailFragment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((WebDetailFragment) tabHost.getCurFragment()).loadUrl(directory.getView_url());
                        }
                    }, 100L);
                } else {
                    // The image branch casts the current fragment to AttachmentListFragment, which
                    // relies on tab 1 being the image tab.
                    tabHost.setCurrentTab(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<ResourceInfoBean> images = directory.getImages();
                            ((AttachmentListFragment) tabHost.getCurFragment()).showAttachmentImages(images);
                        }
                    }, 100L);
                }
            }

            @Override
            public void onFailure(String msg, GetDirectoryDetailRetBean bean) {
                try {
                    // The exception is thrown and caught at once, so its only effect is passing
                    // code "202" and the message to ErrorHandler.
                    throw new ServerFailedException("202",msg);
                } catch(ServerFailedException exception){
                    ErrorHandler.showException(getActivity(),exception);
                }
            }

            @Override
            public void onError(String errortype, GetDirectoryDetailRetBean bean) {
                try {
                    // A null error type and the ignored type are dropped silently; any other type
                    // is shown with code "201".
                    if(errortype != null && !errortype.equals(ApiConstants.IGNORED_ERROR_TYPE)) {
                        throw new ServerFailedException("201",errortype);
                    }
                } catch(Exception exception){
                    ErrorHandler.showException(getActivity(),exception);
                }
            }
        }, GetDirectoryDetailRetBean.class).
                request(getActivity(), ApiConfig.baseUrl,
                        "/index.php", ApiRequestParams2.getDirectoryDetail(token , id), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }
}
