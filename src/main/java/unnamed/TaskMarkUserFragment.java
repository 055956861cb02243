/*
 * Web fragment for reviewing one target user's task, which loads the chosen user's statistics URL
 * and handles scheme callbacks from the page. By callback type, it opens topic marking, a video,
 * an image viewer or another web page. The user list, user id and task id come from the fragment
 * arguments, and userId and taskId are passed on when a topic is opened.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskMarkTopicActivity;
import com.prilemex.task.bean.TaskTargetUserInfoBean;

import java.util.List;

/**
 * 批阅用户界面
 */
public class TaskMarkUserFragment extends BaseWebFragment{

    public List<TaskTargetUserInfoBean> userList;

    // 当前用户索引
    public int userIndex = 0;
    // 要显示的第n个用户的ID
    public int userId = 0;
    // 任务ID
    public int taskId = 0;

    public TaskMarkUserFragment () {
        this.setRetainInstance (true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_fragment_mark_user;
    }

    @Override
    public void initData() {
        Bundle b = getArguments();
        userList = (List<TaskTargetUserInfoBean>)b.getSerializable("user_list");
        userId = b.getInt("user_id");
        taskId = b.getInt("task_id");
        // An absent or empty list loads nothing.
        if (userList == null || userList.size() == 0) {
            return;
        }

        // Picks the user whose uid equals userId, and with no match the first user is shown.
        userIndex = 0;
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getUid() == userId) {
                userIndex = i;
                break;
            }
        }
        String url = userList.get(userIndex).getTask_stat_url();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void initView(View res) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkIsFirstIn()) {
            // 刷新WebView数据
            refreshWebPageData();
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        LogUtil.dump("tgw" + bean.toString());
        // Dispatch by bean type: 31 marks a topic, 10 plays a video, 102 shows images and 0 opens
        // a web page; any other type is ignored.
        if (bean.getType() == 31) {
            // 这里直接打开批阅指定的题目
            openMarkTopic(bean.getType_id(), bean.getTarget_id());
        } else if (bean.getType() == 10) {
            ResourceHelper.showVideoUrl( getActivity (), bean.getUrl(), bean.getTitle());
        } else if (bean.getType() == 102) {
            // 图片浏览
            String itemList = bean.getUrl();
            if (TextUtils.isEmpty(itemList)) {
                ToastUtil.show(getActivity(), "图片信息异常");
                return;
            }

            // The url holds comma-separated image addresses, and cur_index picks the one shown
            // first.
            String[] items = itemList.split(",");
            ResourceHelper.showImages(getActivity(), items, bean.getCur_index());
        } else if (bean.getType() == 0) {
            String url = bean.getUrl();
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(url)) {
                // The share action is offered only when the default toolbar type is not dark.
                boolean showShare = !ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType());
                SchemeRouter.openWebPage(getActivity(), url, title, true, showShare);
            }
        }
    }

    /**
     * answerKey must be a decimal integer; otherwise Integer.parseInt throws
     * NumberFormatException, which passes up through shouldOverrideUrl.
     */
    public final void openMarkTopic(int id, String answerKey) {
        // 打开Activity处理
        Intent intent = new Intent(getActivity(), TaskMarkTopicActivity.class);
        intent.putExtra("paper_id", id);
        intent.putExtra("topic_id", Integer.parseInt(answerKey));
        intent.putExtra("user_id", userId);
        intent.putExtra("task_id", taskId);
        startActivity(intent);
    }

    /**
     * Switches the page to another user, and the new uid is what later topic openings send as
     * user_id.
     */
    public void loadUserPage (String url, int uid) {
        this.userId = uid;
        loadWebViewUrl( getActivity (), url);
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
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }
}
