/*
 * Paged comment list for one course, shown in a pull-to-refresh list. The course is read from the
 * fragment arguments the first time the fragment becomes visible. doRequest fetches the comments
 * that follow lastCommentId. pullDown and onIndexSelected reset that id to "0" to reload from the
 * start, and onCommentsLoaded advances it to the last id received, so pullUp can fetch the next
 * page. Tapping a row or a floor opens a menu with four actions: reply through the parent
 * fragment, open the author's page in a web view, report the course, or delete the comment and
 * reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.task.R;
import com.prilemex.task.activity.CourseReportActivity;
import com.prilemex.task.bean.course.CourseCommentListInfo;
import com.prilemex.task.bean.course.CourseCommentRetBean;
import com.prilemex.task.bean.course.CourseDetailInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseCommentFragment extends BaseFragment2 implements CourseCommentAdapter.FloorClickListener, IndexSelectionListener {
    public static final String TAG = LogUtil.buildTag(CourseCommentFragment.class);
    /**
     * Null until initData reads it from the arguments. While it is null, doRequest only ends the
     * refresh animation.
     */
    public CourseDetailInfoBean courseDetail;
    public PullToRefreshListView listView = null;
    public CourseCommentAdapter adapter = null;
    public List<CourseCommentListInfo> commentList;
    /**
     * Id of the last comment loaded. The value "0" means no page has been loaded yet, and it also
     * makes onCommentsLoaded clear the list before adding rows.
     */
    public String lastCommentId = "0";
    public int pageSize = 40;
    /**
     * Passed to the CourseApi2 constructor on every request. initData sets it to 0 before the
     * first load.
     */
    public int requestType = 0;
    public List<CourseCommentRetBean.CourseCommentInfoBean> floorComments;

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_task_weike_detail_comment;
    }

    @Override
    public void initData() {
        // setUserVisibleHint calls initData every time the fragment is shown. This null check
        // makes the first load happen only once.
        if (courseDetail == null) {
            courseDetail = getArguments().getParcelable(CourseDetailFragment2.WEIKE_DATA_ARG);
            if (courseDetail != null) {
                requestType = 0;
                doRequest("1");
            }
        }
    }

    @Override
    public void initView(View parent) {
        listView = (PullToRefreshListView) parent.findViewById(R.id.list_course_comment);
        commentList = new ArrayList<>();
        adapter = new CourseCommentAdapter(getContext(), commentList, this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of commentList, so position 1 maps to the first
                // comment.
                CourseCommentListInfo tmp = commentList.get(position - 1);
                if (tmp != null) {
                    CourseCommentRetBean.CourseCommentInfoBean comment = tmp.getCommentInfo();
                    // The tapped comment is set as its own parent, with the same id and the same
                    // user, before it is handed to the menu.
                    comment.setParent_id(comment.getId());
                    comment.setParent_user_id(comment.getUser_id());
                    showCommentMenu(comment);
                }
            }
        });
        listView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pullDown();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pullUp();
                    }
                });
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        // The empty view is shown in place of the list whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The list reloads from the first page, as in pullDown.
        lastCommentId = "0";
        commentList.clear();
        adapter.notifyDataSetChanged();
        doRequest("1");
    }

    public final void pullDown() {
        // Resetting to "0" and clearing the rows makes the next response start a fresh first page.
        lastCommentId = "0";
        commentList.clear();
        adapter.notifyDataSetChanged();
        doRequest("1");
    }

    public final void pullUp() {
        // lastCommentId is kept, so the request continues after the last comment already shown.
        doRequest("0");
    }

    public final void doRequest(String loadMore) {
        // Without a course there is nothing to fetch. The refresh indicator is still closed, after
        // 100 ms on the main looper, so a pull gesture does not keep spinning.
        if (courseDetail == null) {
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100L);
            return;
        }

        // loadMore is "1" for a fresh load and "0" for the next page. pageSize is sent as a
        // string, "40".
        new CourseApi2(requestType).getCommentsWithFloor(getActivity(), UserSession.instance().getToken(), "5", courseDetail.getId(), lastCommentId, pageSize + "", loadMore, "0", new CourseApi2.CommentCallback() {

            @Override
            public void onSuccess2(CourseCommentRetBean retBean) {
                onCommentsLoaded(retBean);
            }

            @Override
            public void onFailure() {
                // On failure the refresh ends and the list keeps its current rows.
                listView.onRefreshComplete();
            }
        });
    }

    public final void onCommentsLoaded(CourseCommentRetBean retBean) {
        listView.onRefreshComplete();
        CourseCommentListInfo info = null;
        // A reset id marks a first page, so old rows are dropped before the new ones are added.
        // Pages fetched by pullUp are appended instead.
        if (lastCommentId.equals("0")) {
            commentList.clear();
        }
        if (retBean != null) {

            // Each comment becomes a row of type ACTION_VIEWTYPE_1, and lastCommentId moves to
            // each id in turn. For example, a page with ids 90, 85 and 80 leaves lastCommentId at
            // "80".
            for (CourseCommentRetBean.CourseCommentInfoBean commentInfo : retBean.getData()) {
                info = new CourseCommentListInfo();
                info.setViewType(CourseCommentListInfo.ACTION_VIEWTYPE_1);
                info.setCommentInfo(commentInfo);
                lastCommentId = commentInfo.getId();
                commentList.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * //回复评论
     */
    @Override
    public void onFloorClick(CourseCommentRetBean.CourseCommentInfoBean floorInfo, List<CourseCommentRetBean.CourseCommentInfoBean> comments) {
        // Keeps the comments of the tapped floor along with showing the menu for the floor itself.
        this.floorComments = comments;
        LogUtil.info(TAG, "floorInfo:" + floorInfo);
        showCommentMenu(floorInfo);
    }

    public final void showCommentMenu(final CourseCommentRetBean.CourseCommentInfoBean commentInfo) {
        AppraisePopupWindow menu = new AppraisePopupWindow(getActivity(), new AppraisePopupWindow.AppraiseActionListener() {
            @Override
            public void onReply() {
                notifyParentReply(commentInfo);
            }

            @Override
            public void onIndex() {
                Intent intent = new Intent(getContext(), BaseWebviewActivity.class);
                Bundle bundle = new Bundle();
                SchemeParamsBean params = new SchemeParamsBean();
                // The author's page opens in BaseWebviewActivity, titled with the author's name
                // followed by 主页.
                params.setUrl(commentInfo.getUser().getWebapp_url());
                params.setTitle(commentInfo.getUser().getName() + "主页");
                bundle.putParcelable("schema_info", params);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onReport() {
                SchemeParamsBean params = new SchemeParamsBean();
                // The report carries the course id, not the comment id. The report screen is
                // started for a result with request code 2000.
                params.setTarget_id(courseDetail.getId());
                startActivityWithParams(CourseReportActivity.class, params);
            }

            @Override
            public void onDelete() {
                TipDialog dialog = TipDialog.newInstanceWithCancelOption("提醒", "是否确认删除?", true);
                // The delete runs from the listener registered with setCancelListener, and the
                // dialog is dismissed once the request has been sent.
                dialog.setCancelListener(() -> deleteAndDismiss(commentInfo, dialog));
                dialog.show(getFragmentManager(), "dialog");
            }


            private void deleteAndDismiss(CourseCommentRetBean.CourseCommentInfoBean commentInfo, TipDialog dialog) {
                deleteComment(commentInfo.getId());
                dialog.dismiss();
            }
        }, commentInfo);
        menu.showAtBottom(getView());
    }

    public final void startActivityWithParams(Class<? extends Activity> activityCls, SchemeParamsBean params) {
        Intent intent = new Intent(getActivity(), activityCls);
        intent.putExtra("params", params);
        startActivityForResult(intent, 2000);
    }

    public final void deleteComment(String id) {
        Map<String, String> body = BaseParams.getBaseParams();
        body.put("id", id);
        // The request carries only the base params plus the comment id. Error code "0" shows a
        // toast and reloads from the first page; any other code does nothing here.
        ApiClient2.create(getContext()).loadFragmentList(this, body, new ResponseObserver(getContext(), true) {
            @Override
            public void onSuccess(BaseResult2 result) {
                if (result.getError_code().equals("0")) {
                    ToastUtil.show(CourseCommentFragment.this.getContext(), "删除成功");
                    pullDown();
                }
            }
        });
    }

    public final void notifyParentReply(CourseCommentRetBean.CourseCommentInfoBean commentInfo) {
        // The reply goes to the parent fragment only if it implements CommentReplyHandler;
        // otherwise the tap is ignored.
        if (getParentFragment() instanceof CommentReplyHandler) {
            ((CommentReplyHandler) getParentFragment()).onReplyComment(commentInfo);
        }
    }
}
