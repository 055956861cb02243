package unnamed;

import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.MyAnswerRetBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A paged list of questions and answers, 10 a page: pulling down reloads page 1, pulling up asks
 * for the next page. The subclass builds the request of a page and is told each answer loaded.
 */
public abstract class BaseAnswerListFragment extends BaseFragment2 implements MyAnswerAdapter.OnItemClickListener {

    public PullToRefreshListView listView;
    public MyAnswerAdapter adapter;
    public List<MyAnswerInfoBean> answers = new ArrayList<>();
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * The request parameters of one page.
     */
    public abstract Map<String, String> buildParams(String token, String page, String perPage);

    public abstract void onAnswerLoaded(MyAnswerInfoBean data);

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_task_weike_detail_question;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_course_questions);
        adapter = new MyAnswerAdapter(getActivity(), answers, getChildFragmentManager(), this);
        pageQuestions(listView, adapter, () -> {
            pageIndex = 1;
            loadAnswers();
        }, this::loadAnswers);
    }

    @Override
    public void initData() {
        pageIndex = 1;
        loadAnswers();
    }

    /**
     * A tapped question opens its detail, where it is answered and an answer accepted.
     */
    @Override
    public void onItemClick(MyAnswerInfoBean answerInfoBean) {
        CourseQuestionRouter.openQuestionDetail(getActivity(), 701, Long.parseLong(answerInfoBean.getId()),
                answerInfoBean.getWebapp_url(), answerInfoBean.getUser_id());
    }

    public final void loadAnswers() {
        ApiRequest<MyAnswerRetBean> request = new ApiRequest<>(new JsonCallback<MyAnswerRetBean>() {
            @Override
            public void onSuccess(MyAnswerRetBean response) {
                onAnswersLoaded(response.getData());
            }

            @Override
            public void onError(String errorCode, MyAnswerRetBean bean) {
                listView.onRefreshComplete();
                try {
                    if (errorCode != null && !errorCode.equals(ApiConstants.SILENT_ERROR_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, MyAnswerRetBean bean) {
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, MyAnswerRetBean.class);
        Map<String, String> params = buildParams(UserSession.getInstance().getToken(), "" + pageIndex, "" + pageSize);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Page 1 replaces the list; the page only advances when one came back.
     */
    public final void onAnswersLoaded(List<MyAnswerInfoBean> data) {
        listView.onRefreshComplete();
        if (pageIndex == 1) {
            answers.clear();
        }
        if (data != null) {
            pageIndex++;
            answers.addAll(data);
            for (MyAnswerInfoBean answer : data) {
                onAnswerLoaded(answer);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
