/*
 * Fragment that shows per-member study statistics in a grid. newInstance packs type, task id and
 * section id into the arguments. initData reads them back and requests statistics for the current
 * session token, and initView wires the grid to an adapter over memberStatistics. A successful
 * response appends members to that shared list and refreshes the adapter, and either the grid or
 * an empty view is shown depending on whether the list has entries. The response callbacks use
 * emptyView, gridView and adapter, which initView assigns.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.course.bean.MemberStudyInfoRet;
import com.prilemex.course.bean.MemberStudyStatistics;
import com.prilemex.course.bean.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录成员fragment
 */
public class MemberStudyFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    public static final String TAG = LogUtil.buildTag(MemberStudyFragment.class);

    public int type = 0;
    public LinearLayout emptyView;
    public GridView gridView = null;
    public List<MemberStudyStatistics> memberStatistics = new ArrayList<>();
    public StudyMemberAdapter adapter;
    public String taskId, sectionId;


    /**
     * The resource's id is turned into a string for the section argument, and the task id is
     * passed through unchanged.
     */
    public static Fragment newInstance(Resource resource, int type) {
        Fragment fragment = new MemberStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("taskid", resource.getTask_id());
        bundle.putString("sectionid", resource.getId() + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_member_study_statistics;
    }

    /**
     * Builds one request whose callbacks drive the views. An error shows the empty view, a failure
     * is passed to ErrorHandler, and success goes to updateStatistics.
     */
    public final void doRequest(String user_id) {
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<MemberStudyInfoRet>() {
            @Override
            public void onError(String message, MemberStudyInfoRet info) {
                emptyView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errorCode, MemberStudyInfoRet data) {
                // The error code is wrapped in an exception only to hand it to ErrorHandler; the
                // views are left as they are.
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(MemberStudyInfoRet ret) {
                updateStatistics(ret);
            }
        }, MemberStudyInfoRet.class);
        // The request runs without a loading indicator.
        netRequest.setLoadingType(LoadingType.UNSHOW);
        // Type 1 asks for the HTML study user list. Every other type value, including the default
        // 0, asks for the string list.
        if (type == 1) {
            netRequest.request(getActivity(),
                    ApiConfig.baseUrl, "/index.php",
                    CourseApiParams.getStudyHtmlUserList(user_id, taskId, sectionId, null, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            netRequest.request(getActivity(),
                    ApiConfig.baseUrl, "/index.php",
                    CourseApiParams.getStudyStringUserList(user_id, taskId, sectionId, null, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments, type stays 0 and taskId and sectionId stay null, and the request is
        // still sent with those values.
        if (bundle != null) {
            type = bundle.getInt("type");
            taskId = bundle.getString("taskid");
            sectionId = bundle.getString("sectionid");
        }
        // The session token is passed in as the user_id parameter of the request.
        doRequest(UserSession.getInstance().getToken());
    }

    @Override
    public void initView(View view) {
        emptyView = (LinearLayout) view.findViewById(R.id.empty_linear);
        adapter = new StudyMemberAdapter(getContext(), memberStatistics);
        gridView = (GridView) view.findViewById(R.id.fragment_member_gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Item clicks are accepted but have no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 更新学习统计
     */
    public final void updateStatistics(MemberStudyInfoRet memberStudyInfoRet) {
        LogUtil.info(TAG, "responseEntity:" + memberStudyInfoRet + "-type:" + type);
        // A null response leaves both the list and the views unchanged.
        if (memberStudyInfoRet == null) {
            return;
        }
        // Entries are appended, not replaced, so every call adds to what earlier responses loaded.
        memberStatistics.addAll(memberStudyInfoRet.getComplete_info());
        adapter.notifyDataSetChanged();
        // The check is on the combined list after appending, so the empty view appears only when
        // no response so far has added a member.
        if (memberStatistics.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }
}
