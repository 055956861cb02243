/*
 * Fragment that shows one task's header and its session list in a tabbed pager. initView binds the
 * header views and wires the back button to finish the activity. initData reads the task fields
 * from the host activity's intent, fills the header and requests the session list. Since initData
 * uses the views, initView must run first. onResume repeats the request. A successful response
 * stores the session list, updates the finished count when detail is present, and rebuilds the
 * pager and tabs. Failures and non-ignored errors go to ErrorHandler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetTaskSessionListBean;
import com.prilemex.task.bean.GetTaskSessionListRetBean;

public class TaskListFragment3 extends BaseFragment2 {
    public ImageView backButton;
    public TextView nameView;
    public TextView gradeSubjectView;
    public TextView nameTimeView;
    public TextView statView;
    public TextView statusView;

    public String taskId;
    public String taskName;
    public String gradeName;
    public String subjectName;
    public String nickName;
    public String createTime;
    public String publishTime;

    /**
     * Kept as text and shown as "finishNr/totalNr". finishNr is overwritten by each successful
     * response, while totalNr stays as read from the intent.
     */
    public String finishNr;
    public String totalNr;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public GetTaskSessionListBean sessionList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_list_detai;
    }

    @Override
    public void initData() {
        this.taskId = getActivity().getIntent().getStringExtra("id");
        this.taskName = getActivity().getIntent().getStringExtra("name");
        this.gradeName = getActivity().getIntent().getStringExtra("gradeName");
        this.subjectName = getActivity().getIntent().getStringExtra("subjectName");
        this.nickName = getActivity().getIntent().getStringExtra("nickName");
        this.createTime = getActivity().getIntent().getStringExtra("formatCtime");
        this.publishTime = getActivity().getIntent().getStringExtra("fotmatPublishCtime");
        this.finishNr = getActivity().getIntent().getStringExtra("finishNr");
        this.totalNr = getActivity().getIntent().getStringExtra("totalNr");
        // These setText calls need the views assigned in initView, which must therefore have run
        // before initData.
        nameView.setText(taskName);
        // Joined with no separator, so "G7" and "Math" give "G7Math". A missing extra shows as
        // "null".
        gradeSubjectView.setText(gradeName + subjectName);
        // Shows the nickname, a space, the creation time and "发布" ("published").
        nameTimeView.setText(nickName + " " + createTime + "发布");
        // For example, finishNr "3" and totalNr "40" show "3/40".
        statView.setText(finishNr + "/" + totalNr);
        this.loadSessions(UserSession.getInstance().getToken(), taskId);
    }

    @Override
    public void initView(View rootView) {
        backButton = (ImageView) rootView.findViewById(R.id.task_list_back);
        nameView = (TextView) rootView.findViewById(R.id.task_publish_list_item_name);
        gradeSubjectView = (TextView) rootView.findViewById(R.id.task_publish_list_item_grade_subject_name);
        nameTimeView = (TextView) rootView.findViewById(R.id.task_publish_list_item_name_time);
        statView = (TextView) rootView.findViewById(R.id.task_publish_list_item_stat);
        statusView = (TextView) rootView.findViewById(R.id.task_publish_list_item_status);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.task_list_sliding_tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.task_list_viewpager_task);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the sessions again each time the fragment resumes; taskId must already have
        // been set from the intent.
        this.loadSessions(UserSession.getInstance().getToken(), taskId);
    }

    public final void loadSessions(String token, String topicId) {
        new ApiRequest<>(new JsonCallback<GetTaskSessionListRetBean>() {
            @Override
            public void onSuccess(GetTaskSessionListRetBean response) {
                // response.data may be null. refreshViewPager still runs in that case and hands
                // null to the new adapter.
                sessionList = response.data;
                if(sessionList != null && sessionList.detail != null){
                    // finish_nr is turned into text, so 5 with totalNr "20" shows "5/20".
                    finishNr = sessionList.detail.finish_nr + "";
                    statView.setText(finishNr + "/" + totalNr);
                }
                refreshViewPager();
            }

            @Override
            public void onFailure(String msg, GetTaskSessionListRetBean bean) {
                try {
                    // Thrown and caught at once, so its only effect is passing code "202" and the
                    // message to ErrorHandler.
                    throw new ServerFailedException("202",msg);
                } catch(ServerFailedException exception){
                    ErrorHandler.showException(getActivity(),exception);
                }
            }


            @Override
            public void onError(String errortype, GetTaskSessionListRetBean bean) {
                try {
                    // A null error type and the ignored type are dropped; any other type is shown
                    // with code "201".
                    if(errortype != null && !errortype.equals(ApiConstants.IGNORED_ERROR_TYPE)) {
                        throw new ServerFailedException("201",errortype);
                    }
                } catch(Exception exception){
                    ErrorHandler.showException(getActivity(),exception);
                }
            }
        }, GetTaskSessionListRetBean.class).
                request(getActivity(),
                        ApiConfig.baseUrl,
                        "/index.php", TaskRequestParams.getTaskSessionListParams(token, topicId),
                        TaskType.GET,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 设置ViewPager显示并加载页面
     */
    public final void refreshViewPager(){
        // Every successful load builds a fresh adapter from the current sessionList, replacing the
        // previous one.
        SessionPagerAdapter adapter = new SessionPagerAdapter(getChildFragmentManager(), sessionList);
        viewPager.setAdapter(adapter);
        // The pager opens on the second page (index 1), not the first.
        viewPager.setCurrentItem(1);
        // The tabs are rebound to the pager after the new adapter is set.
        setupTabs(viewPager);
    }


    /**
     * 设置 tabs
     */
    public final void setupTabs(ViewPager viewPager) {
        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        // A transparent indicator color leaves the selected tab with no visible underline.
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
    }
}
