/*
 * Web-based fragment that loads a task's honor list page and handles the scheme links it raises.
 * newInstance stores the task id and list URL in the arguments bundle, and initData later reads
 * the URL back and loads it. Scheme type 0 opens a detail activity carrying the bean, type 10
 * plays a video, and type 102 shows images from a comma-separated URL list.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskHonorDetailActivity;
import com.prilemex.task.bean.TaskListInfoBean;

public class TaskHonorFragment extends BaseWebFragment {

    public TaskFragmentListener callback = null;

    public TaskHonorFragment() {
        this.callback = null;
    }

    public static Fragment newInstance(TaskListInfoBean bean,
                                       TaskFragmentListener callback) {
        // The callback is kept in a field, not in the bundle. The no-argument constructor leaves
        // it null.
        Fragment fragment = new TaskHonorFragment(callback);
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + bean.getId());
        // Concatenating with "" stores a null URL as the string "null".
        bundle.putString("url", "" + bean.getHonor_list_url());
        fragment.setArguments(bundle);
        return fragment;
    }

    public TaskHonorFragment(TaskFragmentListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_fragment_review_web;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // The arguments must already be set, as newInstance does, or getArguments returns null and
        // this call throws.
        loadWebViewUrl(getActivity(), "" + getArguments().getString("url"));
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        if (bean.getType() == 0) {
            openHonorDetail(bean);
        } else if (bean.getType() == 10) {
            //视频播放
            ResourceHelper.showVideoUrl(getActivity(), bean.getUrl(), bean.getTitle());
        } else if (bean.getType() == 102) {
            //大图查看
            String picUrl = bean.getUrl();
            // A null or empty URL shows a toast and returns before splitting.
            if (TextUtils.isEmpty(picUrl)) {
                ToastUtil.show(getActivity(), "图片信息异常");
                return;
            }
            // For example, "a.jpg,b.jpg" becomes two images, with the viewer opened at
            // getCur_index.
            ResourceHelper.showImages(getActivity(), picUrl.split(","), bean.getCur_index());
        }

    }

    public final void openHonorDetail(SchemeParamsBean bean) {
        Intent intent = new Intent(getActivity(), TaskHonorDetailActivity.class);
        intent.putExtra("schema_info", bean);
        startActivity(intent);
    }

    public void reloadWebView4() {
        try {
            // Any exception from reload is caught and dropped.
            mWebView.reload();
        } catch (Exception e) {
        }
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }


}
