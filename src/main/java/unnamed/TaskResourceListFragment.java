package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.course.R;
import com.prilemex.course.activity.TaskDetailActivity;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources tab of a task sheet (TaskDetailActivity). Tapping a resource opens it; in a
 * group the task's owner can also publish or delete each resource (ResourceAdapter mode 4),
 * elsewhere the rows show their statistics (mode 1).
 */
public class TaskResourceListFragment extends BaseFragment2 {
    public static final String ARG_TASK_INFO = "key_task_info";

    public TaskInfo taskInfo;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ResourceAdapter adapter;

    public static Fragment newInstance(TaskInfo taskInfo) {
        TaskResourceListFragment fragment = new TaskResourceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK_INFO, taskInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_task_resource_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.task_resource_list);
        emptyView = (TextView) view.findViewById(R.id.task_resource_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        taskInfo = getArguments() == null ? null : (TaskInfo) getArguments().getSerializable(ARG_TASK_INFO);
        List<Resource> resources = new ArrayList<>();
        if (taskInfo != null && taskInfo.getResource_list() != null) {
            resources.addAll(taskInfo.getResource_list());
        }
        boolean inGroup = getActivity() instanceof TaskDetailActivity
                && ((TaskDetailActivity) getActivity()).getGroupInfoBean() != null;
        adapter = new ResourceAdapter(getActivity(), inGroup ? 4 : 1, taskInfo, resources, null, null);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(resources.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
