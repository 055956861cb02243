/*
 * Fragment that shows a grid of member study statistics for one task section. newInstance packs
 * the type, task id and section id into the arguments. initView creates the adapter over the
 * shared statistics list and attaches an empty view. initData reads the arguments and sends a GET
 * request with the session token. A successful response is appended to the list and the adapter is
 * notified. The adapter must already exist when a response arrives, so initView has to have run by
 * then.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.course.bean.MemberStudyInfoRet;
import com.prilemex.course.bean.MemberStudyStatistics;
import com.prilemex.task.bean.Resource;

import java.util.ArrayList;
import java.util.List;

public class MemberStudyStatisticsFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {
    private static final String TAG = LogUtil.buildTag(MemberStudyStatisticsFragment.class);

    /**
     * Argument bundle keys shared by newInstance and initData.
     */
    private static final String TYPE = "type";
    private static final String TASK_ID = "taskid";
    private static final String SECTION_ID = "sectionid";


    private String taskId;
    private String sectionId;
    /**
     * A value of 1 selects the HTML user-list request parameters; any other value, including the
     * default 0, selects the string user-list parameters.
     */
    private int type = 0;

    private GridView gridView = null;
    private StudyMemberAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<MemberStudyStatistics> statistics = new ArrayList<>();



    /**
     * The resource's numeric id is stored as a string, built by concatenating it onto an empty
     * string.
     */
    public static Fragment newInstance(Resource resource, int type){

        Fragment fragment = new MemberStudyStatisticsFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        args.putString(TASK_ID,resource.getTask_id());
        args.putString(SECTION_ID,""+resource.getId());
        fragment.setArguments(args);
        return fragment;
    }


    private static void onStatisticsReceived(MemberStudyStatisticsFragment fragment, MemberStudyInfoRet responseEntity) {
        fragment.showStatistics(responseEntity);
    }

    
    private void showStatistics(MemberStudyInfoRet responseEntity) {
        LogUtil.info(TAG, "responseEntity:"+responseEntity + "-type:"+ type);
        // A null response leaves the list and the grid unchanged.
        if (responseEntity == null) {
            return;
        }
        // Appends to any entries already present rather than replacing them.
        statistics.addAll(responseEntity.getComplete_info());
        adapter.notifyDataSetChanged();
    }

    private void doRequest(String token) {
        ApiRequest<MemberStudyInfoRet> netRequest = new ApiRequest<>(new JsonCallback<MemberStudyInfoRet>() {
            @Override
            public void onSuccess(MemberStudyInfoRet entity) {
                onStatisticsReceived(MemberStudyStatisticsFragment.this, entity);
            }

            @Override
            public void onFailure(String message, MemberStudyInfoRet entity) {
                // The message is wrapped in a ServerFailedException with code "202", thrown and
                // immediately caught, so that ErrorHandler can show it against the hosting
                // activity.
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String message, MemberStudyInfoRet entity) {

            }
        }, MemberStudyInfoRet.class);
        // The request uses LoadingType.UNSHOW.
        netRequest.setLoadingType(LoadingType.UNSHOW);

        // Both branches hit the same endpoint and differ only in the parameter builder chosen by
        // type.
        if(type == 1){
            netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams3.studyHtmlUserListParams(token, taskId,sectionId,null,null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }else {
            netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams3.studyStringUserListParams(token, taskId,sectionId,null,null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }


    }


    @Override
    public void initData() {
        Bundle args = getArguments();
        // With no arguments, type stays 0 and both ids stay null, and the request is still sent.
        if (args != null) {
            type = args.getInt(TYPE);
            taskId = args.getString(TASK_ID);
            sectionId = args.getString(SECTION_ID);
        }

        String token = UserSession.getInstance().getToken();
        doRequest(token);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_member_study_statistics;
    }

    @Override
    public void initView(View view) {
        // getContext() is used here, while the empty view below inflates from getActivity().
        adapter = new StudyMemberAdapter(getContext(), statistics);

        gridView = (GridView) view.findViewById(R.id.fragment_member_gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // The empty view is inflated into the grid's parent with attachToRoot false and then added
        // by hand, because setEmptyView only toggles visibility and needs a view that is already
        // in the hierarchy.
        ViewGroup gridParent = (ViewGroup) gridView.getParent();
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.prilemex.qa.R.layout.empty_layout, gridParent, false);
        gridParent.addView(emptyView);
        gridView.setEmptyView(emptyView);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
