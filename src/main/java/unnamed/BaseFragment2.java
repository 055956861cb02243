package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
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
 * Fragment base of the app's pages: BaseFragment's life cycle, with defaults for a page without
 * its own layout, and the helpers its subclasses call. A page that serves the domain_list API
 * (getDomainParams) is by default its questions, 10 a page: pulling down (or refreshList) reloads
 * page 1, pulling up asks for the next page; a tapped question opens its detail.
 */
public class BaseFragment2 extends BaseFragment {

    public PullToRefreshListView domainListView;
    public List<MyAnswerInfoBean> domainItems = new ArrayList<>();
    public MyAnswerAdapter domainAdapter;
    public int domainPage = 1;

    /**
     * The domain_list page's list; else 0, which keeps Fragment's own (empty) view.
     */
    @Override
    public int getLayoutResId() {
        return getDomainParams("getDomainList", "1", "10") == null ? 0 : R.layout.task_fragment_task_weike_detail_question;
    }

    @Override
    public void initView(View view) {
        if (getDomainParams("getDomainList", "1", "10") == null) {
            return;
        }
        domainListView = (PullToRefreshListView) view.findViewById(R.id.list_course_questions);
        domainAdapter = new MyAnswerAdapter(getActivity(), domainItems, getChildFragmentManager(), question ->
                CourseQuestionRouter.openQuestionDetail(getActivity(), 701, Long.parseLong(question.getId()), question.getWebapp_url(), question.getUser_id()));
        pageQuestions(domainListView, domainAdapter, this::refreshList, this::loadDomainPage);
    }

    /**
     * Sets a question list up as a paged list: its adapter, its empty view, and its pulls (down the
     * first page, up the next).
     */
    public void pageQuestions(PullToRefreshListView list, MyAnswerAdapter adapter, Runnable firstPage, Runnable nextPage) {
        list.setAdapter(adapter);
        list.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                firstPage.run();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage.run();
            }
        });
    }

    @Override
    public void initData() {
        refreshList();
    }

    /**
     * Asks for the next page of the domain_list page; page 1 replaces the list, and the page only
     * advances when one came back.
     */
    public void loadDomainPage() {
        final int page = domainPage;
        new ApiRequest<>(new JsonCallback<MyAnswerRetBean>() {
            @Override
            public void onSuccess(MyAnswerRetBean response) {
                domainListView.onRefreshComplete();
                if (page == 1) {
                    domainItems.clear();
                }
                if (response.getData() != null) {
                    domainPage = page + 1;
                    domainItems.addAll(response.getData());
                }
                domainAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, MyAnswerRetBean bean) {
                domainListView.onRefreshComplete();
                if (code != null && !code.equals(ApiConstants.SILENT_ERROR_CODE)) {
                    ErrorHandler.showException(getActivity(), new ServerFailedException("201", code));
                }
            }

            @Override
            public void onFailure(String message, MyAnswerRetBean bean) {
                domainListView.onRefreshComplete();
                ErrorHandler.showException(getActivity(), new ServerFailedException("202", message));
            }
        }, MyAnswerRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                getDomainParams("getDomainList", "" + page, "10"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The arguments the host gave this page (a BaseFragmentActivity passes its intent's extras).
     */
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * The "tab_name" argument a tab host gives each tab page, or null.
     */
    public String getTab_name() {
        Bundle bundle = getArguments();
        return bundle == null ? null : bundle.getString("tab_name");
    }

    /**
     * Height of the system status bar, as the hosting toolbar screen pads it.
     */
    public int getStatusBarHeight() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseToolbarActivity && ((BaseToolbarActivity) activity).isFinishInit) {
            return ((BaseToolbarActivity) activity).getStatusBarHeight();
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Reloads the page's list after its host changed the data (e.g. a question was added): the
     * domain_list page's first page; other pages with a list override it.
     */
    public void refreshList() {
        if (domainListView != null) {
            domainPage = 1;
            loadDomainPage();
        }
    }

    public void doFinishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Request parameters of the domain_list API for this page; pages that serve it override this.
     */
    public Map<String, String> getDomainParams(String apiName, String v, String domainName) {
        return null;
    }
}
