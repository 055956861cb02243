package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilemex.course.R;
import com.prilemex.course.bean.TaskInfo;

/**
 * The description tab of a task sheet (TaskDetailActivity).
 */
public class TaskDetailFragment extends BaseFragment2 {
    public static final String ARG_TASK_INFO = "key_task_info";

    public TaskInfo taskInfo;
    public TextView descView;

    public static Fragment newInstance(TaskInfo taskInfo) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK_INFO, taskInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_task_detail_desc;
    }

    @Override
    public void initView(View view) {
        descView = (TextView) view.findViewById(R.id.task_detail_desc);
    }

    @Override
    public void initData() {
        taskInfo = getArguments() == null ? null : (TaskInfo) getArguments().getSerializable(ARG_TASK_INFO);
        if (taskInfo == null || TextUtils.isEmpty(taskInfo.getDescription())) {
            descView.setText("暂无描述");
        } else {
            descView.setText(taskInfo.getDescription());
        }
    }
}
