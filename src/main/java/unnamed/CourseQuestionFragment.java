/*
 * Lists the current user's questions on a course in a pull-to-refresh list, paging through
 * CourseApi2 and offering a per-answer menu to view, delete, report or seek the parent to the
 * question's position. initView must run before any load, because it creates the list, the backing
 * answers list and the adapter that the loading callbacks update. Loading starts from initData,
 * which reads the course from the fragment arguments the first time the fragment becomes visible.
 * Pull-down and index selection restart at page 1, while pull-up requests the next page; responses
 * append to answers, and pageIndex advances only when a result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.MyAnswerRetBean;
import com.prilemex.task.R;
import com.prilemex.task.activity.CourseQuestionDetialNewActivity;
import com.prilemex.task.activity.CourseReportActivity;
import com.prilemex.task.bean.course.CourseDetailInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseQuestionFragment extends BaseFragment2 implements MyAnswerAdapter.OnItemClickListener, IndexSelectionListener {
    int totalCount=Integer.MAX_VALUE;
    /**
     * The next page to request, starting at 1; it advances after each non-null response and is
     * reset to 1 by pull-down, index selection and successful deletes.
     */
    int pageIndex=1;
    int pageSize=10;
    int startIndex=0;
    MyAnswerAdapter answerAdapter=null;
    PullToRefreshListView listView=null;
    List<MyAnswerInfoBean> answers=null;
    CourseDetailInfoBean courseDetail;
    /**
     * Sent as the categories argument of each request.
     */
    int requestType=2;
    /**
     * Passed to CourseApi2; a value of 1 blocks viewing and reporting in the answer menu.
     */
    int cloudFlag=0;
    // 根据课程信息和分类信息加载回答列表
    private void loadAnswers(int categories) {
        // Without a course there is nothing to request, but the refresh indicator started by a
        // pull must still be ended, so it is completed on the main looper after 100 ms.
        if (courseDetail == null) {
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100);
        } else {
            new unnamed.CourseApi2(cloudFlag).getMyAnswers(getActivity(), UserSession.getInstance().getToken(), categories + "", courseDetail.getId(), pageIndex + "", pageSize + "", startIndex + "", new CourseApi2.MyAnswerCallback() {
                @Override
                public void onSuccess4(MyAnswerRetBean myAnswerret) {
                    onAnswersLoaded(myAnswerret);
                }

                @Override
                public void onFailure() {
                    listView.onRefreshComplete();
                }
            });
        }
    }

    private void onAnswersLoaded(MyAnswerRetBean ret) {
        listView.onRefreshComplete();
        // Page 1 replaces the list even if a caller already cleared it, and later pages append;
        // for example, a first response of 10 answers leaves 10 rows and pageIndex 2, and a
        // pull-up then adds page 2 after them.
        if (pageIndex == 1) {
            answers.clear();
        }
        // A null result leaves pageIndex unchanged, so the next pull-up asks for the same page
        // again.
        if (ret != null) {
            pageIndex++;
            answers.addAll(ret.getData());
        }
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        requestType=2;
        cloudFlag=0;
        // The course is read from the arguments only once; later visibility changes do not reload,
        // because courseDetail is then non-null.
        if (courseDetail == null) {
            courseDetail = (CourseDetailInfoBean) getArguments().getParcelable(CourseDetailFragment2.WEIKE_DATA_ARG);
            loadAnswers(requestType);
        }
    }

    @Override
    public void initView(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.list_course_questions);

        answers = new ArrayList<MyAnswerInfoBean>();
        answerAdapter = new MyAnswerAdapter(getActivity(), answers, getChildFragmentManager(), this);
        listView.setAdapter(answerAdapter);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        // BOTH enables pull-down to reload and pull-up to fetch more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
    }


    @Override
    public void onItemClick(final MyAnswerInfoBean answer) {
        showAnswerMenu("在课程第" + answer.getFormat_mark_at() + "的提问，点击播放", answer);
    }

    private void pullDown() {
        pageIndex = 1;
        // Clearing before the request empties the list at once instead of waiting for the
        // response.
        answers.clear();
        answerAdapter.notifyDataSetChanged();
        loadAnswers(requestType);
    }

    private void pullUp() {
        loadAnswers(requestType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until the fragment is shown to the user.
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_task_weike_detail_question;
    }

    @Override
    public void onIndexSelected(int currentIndex) {
        // Paging restarts from page 1. The adapter is notified as soon as the list is emptied.
        answers.clear();
        answerAdapter.notifyDataSetChanged();
        pageIndex=1;

        loadAnswers(requestType);
    }

    private void startDetailForResult(Class<? extends Activity> cls, SchemeParamsBean params) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("params", params);
        // The report screen is started with request code 2000.
        startActivityForResult(intent, 2000);
    }

    private void startDetail(Class<? extends Activity> cls, SchemeParamsBean params) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("params", params);
        startActivity(intent);
    }

    private void showAnswerMenu(String title, final MyAnswerInfoBean answer) {
        new AnswerMenu(getActivity(), title, new AnswerMenu.Listener() {
            @Override
            public void onView() {
                if (cloudFlag==1){
                    ToastUtil.showToast(getActivity(),"云课堂不可查看");
                    return;
                }
                // 查看详情
                SchemeParamsBean params = new SchemeParamsBean();
                params.setTarget_type(701);
                params.setTarget_id(answer.getId());
                params.setSelf_flag(answer.getIsSelf());
                params.setUrl(answer.getWebapp_url());
                startDetail(CourseQuestionDetialNewActivity.class, params);
            }

            @Override
            public void onDelete() {
                // 删除
                final MessageDialogFragment dialog = MessageDialogFragment.newInstanceWithCancelOption("提醒", "是否确认删除?",true);
                // The callback registered through setCancelListener is the one that deletes the
                // answer and dismisses the dialog.
                dialog.setCancelListener(() -> confirmDelete(answer,dialog));
                dialog.show(getFragmentManager(), "dialog");
            }
            private void confirmDelete(MyAnswerInfoBean answer,MessageDialogFragment dialog) {
                deleteAnswer(answer.getId());
                dialog.dismiss();
            }
            @Override
            public void onReport() {
                if (cloudFlag==1){
                    ToastUtil.showToast(getActivity(),"云课堂不可举报");
                    return;
                }
                // 举报
                SchemeParamsBean params = new SchemeParamsBean();
                params.setTarget_type(701);
                params.setTarget_id(answer.getId());
                params.setSelf_flag(answer.getIsSelf());
                params.setUrl(answer.getWebapp_url());
                startDetailForResult(CourseReportActivity.class, params);
            }

            @Override
            public void onLocate() {
                // 定位
                notifyParentItem(answer.getMark_at());
            }

        }, answer).b(getView());
    }

    // 通知父组件跳转到提问所在位置
    private void notifyParentItem(int mark_at) {
        // Only a parent fragment implementing SeekRequestListener receives the seek; otherwise the
        // tap does nothing.
        if (getParentFragment() instanceof SeekRequestListener) {
            ((SeekRequestListener) getParentFragment()).onSeekRequested(mark_at);
        }
    }

    private void deleteAnswer(String id) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("link_id", id);
        ApiClient2.create(getContext()).loadFragmentStatus(this, params, new ResponseObserver(getContext(), true) {
            @Override
            public void onSuccess(BaseResult2 baseResult) {
                // Only error code "0" counts as success, and the list is then reloaded from page 1
                // so the deleted answer disappears; other codes produce no toast and no reload
                // here.
                if (baseResult.getError_code().equals("0")) {
                    ToastUtil.showToast(getContext(), "删除成功");
                    pullDown();
                }
            }
        });
    }
}
