/*
 * Fragment that lists a group's teaching tasks, with an optional row of subject filters. initData
 * reads the group from the arguments, loads the first page, and in class space with group type 2
 * loads subjects. requestTasks fetches a page filtered by subjectId, and showTaskList swaps
 * between the list and the empty view. Pull-to-refresh and subject clicks call requestTasks again
 * with the current fields. The callbacks use views and lists that initView creates.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.SubjectBean;
import com.prilemex.course.R;
import com.prilemex.course.activity.TaskEditActivity;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.course.bean.TaskListRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 课堂教学页面
 */
public class ClassTeachFragment extends BaseFragment2 {
    /**
     * Read from the "key_group" argument in initData; the requests and the task adapter both need
     * it non-null.
     */
    public GroupInfoBean groupInfo;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Sent as text with each request; a subject change resets it to 1.
     */
    public int pageNum = 1;
    public int pageSize = 40;
    public View emptyView;

    /**
     * Filter sent with every request; 0 is the id of the "全部" entry and the starting value.
     */
    public long subjectId = 0;
    /**
     * Comes from the "is_class_space" argument; newInstance does not set it, so it is 0 unless the
     * caller adds it, and the subject row then stays hidden.
     */
    public int isClassSpace = 0;
    //科目选择
    public HorizontalListView subjectListView;
    public ClassListAdapter2 subjectAdapter;
    public List<BaseLongIdNameListItemBean> subjectItems;

    /**
     * Index in subjectItems of the one selected entry; it starts at 0, matching the "全部" entry,
     * which is created selected.
     */
    public int selectedIndex = 0;

    public static Fragment newInstance(GroupInfoBean groupInfo){
        Fragment fragment = new ClassTeachFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_group", groupInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public ClassTeachFragment() {
        // Keeps this instance across configuration changes, so fields such as subjectId and
        // selectedIndex survive.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_class_teach_layout;
    }

    public final void showTaskList(TaskListRetBean taskListBean){
        // A null result and an empty task list both show the empty view.
        if (taskListBean==null){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            List<TaskInfo> data = taskListBean.getData();
            if (data == null || data.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Only edit is handled; the other actions are left empty.
                TaskListAdapter2.ItemActionListener itemActionListener = new TaskListAdapter2.ItemActionListener() {
                    @Override
                    public void onTaskClick(TaskInfo taskInfo) {
                    }

                    @Override
                    public void onTaskEdit(TaskInfo taskInfo) {
                        Intent intent = new Intent(getActivity(), TaskEditActivity.class);
                        intent.putExtra("key_task_info", taskInfo);
                        // Opens the editor for the clicked task with request code 100.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onTaskDelete(TaskInfo taskInfo) {
                    }

                    @Override
                    public void onTaskShare(TaskInfo taskInfo) {
                    }

                    @Override
                    public void onTaskCopy(TaskInfo taskInfo) {
                    }
                };
                // A new adapter is built on each call, so the list shows only the latest page;
                // rows are replaced, not appended.
                TaskListAdapter2 adapter = new TaskListAdapter2(getActivity(), 1, data, itemActionListener, 0);
                recyclerView.setAdapter(adapter.withGroupInfo(groupInfo));
            }
        }
    }

    public final void requestTasks(String token, String groupType, String groupId){
        // Numbers go as strings; the three nulls are optional filters left unset.
        TeachClassApi.fetchTaskList(getContext(), false, token, groupType, groupId, pageNum +"",
                pageSize +"", null, null, null, subjectId +"", new TeachClassApi.TaskListCallback() {
            @Override
            public void onResult(TaskListRetBean data) {
                // Stops the pull-to-refresh spinner for every outcome, including a null result.
                refreshLayout.setRefreshing(false);
                if (data != null) {
                    // A result with no tasks and no error message shows the empty view. Only a
                    // non-empty error message is shown, as a toast.
                    if (data.getData()!=null && data.getData().size()>0) {
                        showTaskList(data);
                    } else if (!TextUtils.isEmpty(data.getError_msg())) {
                        // On an error message the current list or empty view is left as it was.
                        ToastUtil.showToast(getContext(), data.getError_msg());
                    } else {
                        showTaskList(data);
                    }
                } else {
                    // A null response shows a generic toast and leaves the displayed list
                    // unchanged.
                    ToastUtil.showToast(getContext(), "数据异常");
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Needs arguments holding "key_group"; a fragment not made by newInstance fails here.
        groupInfo = (GroupInfoBean) args.getSerializable("key_group");
        isClassSpace = getArguments().getInt("is_class_space", 0);

        // The first request goes out with subjectId 0, before any subject list arrives.
        requestTasks(UserSession.getInstance().getToken(), groupInfo.getType()+"", groupInfo.getTarget_id()+"");

        //首先判断是否需要查询学科
        if (isClassSpace!=0 && groupInfo.getType()==2) {
            // target_id is parsed as a long here, so a non-numeric id throws.
            SchoolApi2.getSubjects(getContext(), true, UserSession.getInstance().getToken(), Long.parseLong(groupInfo.getTarget_id()), new SchoolApi2.SubjectCallback() {
                @Override
                public void onSubjectsLoaded(List<SubjectBean> subjects) {
                    // The row appears only for two or more subjects. For example, [math, english]
                    // becomes [全部(0, selected), math, english]; one subject or none hides the row
                    // and leaves the filter unchanged.
                    if (subjects != null && subjects.size() > 1) {
                        subjectItems.clear();
                        BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
                        item.setId(0L);
                        item.setName("全部");
                        item.setSelected(true);
                        item.setSelectEnable(true);
                        subjectItems.add(item);
                        for (SubjectBean subject : subjects) {
                            BaseLongIdNameListItemBean item1 = new BaseLongIdNameListItemBean();
                            item1.setId(subject.getId());
                            item1.setName(subject.getName());
                            item1.setSelected(false);
                            item1.setSelectEnable(true);
                            subjectItems.add(item1);
                        }
                        subjectAdapter.notifyDataSetChanged();
                        subjectListView.setVisibility(View.VISIBLE);
                    } else {
                        subjectListView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        emptyView = view.findViewById(R.id.ce_empty_layout);

        // One column with 10dp spacing, so the grid acts as a vertical list.
        int spanCount = 1;    //分为几列
        int spaceSize = DensityUtil.dpToPx(getActivity(), 10.0F);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.addItemDecoration(new SpaceItemDecoration2(spanCount, spaceSize, true));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the current page and subject filter.
                requestTasks(UserSession.getInstance().getToken(), groupInfo.getType() +"", groupInfo.getTarget_id() +"");
            }
        });
        recyclerView.setVisibility(View.GONE);
        // The empty view shows until the first result arrives.
        emptyView.setVisibility(View.VISIBLE);

        //科目选择
        subjectListView = view.findViewById(R.id.hlv_subjects);
        subjectListView.setVisibility(View.GONE);
        subjectItems = new ArrayList<>();
        subjectAdapter = new ClassListAdapter2(getContext(), subjectItems, true, 2, "#666666", "#333333", "#3F8DF6");
        subjectListView.setAdapter(subjectAdapter);
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected subject does nothing, so no duplicate request is
                // sent.
                if (position == selectedIndex) return;

                // Clears the old flag before setting the new one, so only one entry stays selected
                // and selectedIndex keeps pointing at it.
                subjectItems.get(selectedIndex).setSelected(false);
                subjectItems.get(position).setSelected(true);
                selectedIndex = position;
                subjectId = subjectItems.get(position).getId();
                subjectAdapter.notifyDataSetChanged();

                // A new filter starts again from the first page.
                pageNum = 1;
                requestTasks(UserSession.getInstance().getToken(), groupInfo.getType()+"", groupInfo.getTarget_id()+"");
            }
        });
    }
}
