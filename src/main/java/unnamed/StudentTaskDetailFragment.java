/*
 * Shows one student's result for one homework as a pull-to-refresh list. Loading runs as a chain:
 * doRequest fetches the task info, applyTaskInfo stores it and then requests the student's
 * statistics, and applyStatistic stores the answer, user and per-attachment learning data before
 * rebuildItems turns both into typed rows. Tapping a row, either directly or through an adapter
 * sub-item, opens the matching attachment by its type. initView must run before any request,
 * because the callbacks use the listView, items and adapter that it creates.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.GetTaskBasicInfoRetBean;
import com.prilemex.task.bean.GetUserStatisticTaskDataBean;
import com.prilemex.task.bean.GetUserStatisticTaskRetBean;
import com.prilemex.task.bean.TaskAttachmentUserLearningBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskStuStatItemBean;
import com.prilemex.task.bean.UserTaskAnswerBean;

import java.util.ArrayList;
import java.util.List;

public class StudentTaskDetailFragment extends BaseFragment2 {
    public String taskId;
    public String userId;
    public String studentUid;
    public String studentName;
    public int isLate = 0;

    public PullToRefreshListView listView = null;
    public TaskStuStatAdapter adapter = null;
    public List<TaskStuStatItemBean> items = null;
    public TaskListInfoBean taskInfo = null;
    public UserTaskAnswerBean userAnswer = null;
    public UserInfoBean userInfo = null;
    /**
     * Runs parallel to taskInfo's attachment list: rebuildItems pairs entry i here with attachment
     * i there.
     */
    public List<TaskAttachmentUserLearningBean> attachmentLearnings = null;

    public StudentTaskDetailFragment() {
        // The instance is retained when the Activity is recreated, so loaded fields survive a
        // rotation.
        setRetainInstance(true);
    }

    /**
     * Fetches the task info with a GET that doesn't read the cache. Every outcome ends the refresh
     * indicator. On error or failure the callback passes null on, which only shows a toast, so the
     * statistics request is never started.
     */
    public final void loadTaskInfo(String token, String taskId) {
        (new ApiRequest<>(new JsonCallback<GetTaskBasicInfoRetBean>() {

            @Override
            public void onSuccess(GetTaskBasicInfoRetBean data) {
                applyTaskInfo(data.getData());
                listView.onRefreshComplete();
            }

            @Override
            public void onError(String exception, GetTaskBasicInfoRetBean data) {
                listView.onRefreshComplete();
                applyTaskInfo(null);
                try {
                    // Thrown and caught at once only to hand ErrorHandler an exception. Code
                    // "201" marks an error reply and "202" a request failure.
                    throw new ServerFailedException("201", exception);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String failure, GetTaskBasicInfoRetBean data) {
                listView.onRefreshComplete();
                applyTaskInfo(null);
                try {
                    throw new ServerFailedException("202", failure);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetTaskBasicInfoRetBean.class)).request(getActivity(),
                ApiConfig.baseUrl, "/index.php", RequestParamBuilder
                        .getTaskBasicInfo(token, taskId), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts a statistics request for student uid within the task; applyTaskInfo passes statId "0".
     * Each outcome ends the refresh indicator and calls applyStatistic. On error or failure that
     * call gets null, so the list is rebuilt from the task info alone.
     */
    public final void loadUserStatistics(String token, String taskId, String uid,
                                    String statId) {
        (new ApiRequest<>(new JsonCallback<GetUserStatisticTaskRetBean>() {

            @Override
            public void onSuccess(GetUserStatisticTaskRetBean data) {
                listView.onRefreshComplete();
                applyStatistic(data.getData());
            }

            @Override
            public void onError(String exception, GetUserStatisticTaskRetBean data) {
                listView.onRefreshComplete();
                applyStatistic(null);
                if (exception != null) {
                    try {
                        // An error message equal to ApiConstants.IGNORED_ERROR_MESSAGE is not
                        // shown, and neither is a null message. Any other message reaches
                        // ErrorHandler as code "201".
                        if (!exception.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                            throw new ServerFailedException("201", exception);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onFailure(String failure, GetUserStatisticTaskRetBean data) {
                listView.onRefreshComplete();
                applyStatistic(null);
                try {
                    throw new ServerFailedException("202", failure);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetUserStatisticTaskRetBean.class)).request(getActivity(),
                ApiConfig.baseUrl, "/index.php", TaskRequestParams
                        .getUserStatisticTaskParams(token, taskId, uid, statId),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A null info only shows a toast and leaves taskInfo and the list as they were.
     */
    public final void applyTaskInfo(TaskListInfoBean info) {
        if (info == null) {
            ToastUtil.show(getContext(), "作业数据异常");
            return;
        } else {
            this.taskInfo = info;
            // the student's detail offers the hand-in by the homework's commit_type
            getActivity().invalidateOptionsMenu();
            // Statistics are requested only once taskInfo is set, because rebuildItems reads
            // taskInfo's attachments for each learning entry.
            loadUserStatistics(UserSession.getInstance().getToken(),
                    this.taskId, this.studentUid, "0");
            return;
        }
    }

    /**
     * Sets or clears all three student fields together, so null input doesn't leave rows from an
     * earlier load behind. It always rebuilds the list.
     */
    public final void applyStatistic(GetUserStatisticTaskDataBean data) {
        if (data != null) {
            LogUtil.debug("kim", "data = " + data.toString());
            userAnswer = data.getUser_answer();
            userInfo = data.getUser();
            attachmentLearnings = data.getDetail();
        } else {
            userAnswer = null;
            userInfo = null;
            attachmentLearnings = null;
        }
        rebuildItems();
    }

    /**
     * Rebuilds the rows from scratch in a fixed order: task info, spacer, time limit, spacer; the
     * student's remark row and a spacer; one attachment row and a spacer per learning entry; and
     * finally the achievement row. Each group appears only when its data is non-null. For example,
     * task info, a user, two learning entries and an answer give 4 + 2 + 4 + 1 = 11 rows.
     */
    public final void rebuildItems() {
        items.clear();

        if (taskInfo != null) {
            TaskStuStatItemBean basicInfoItem = new TaskStuStatItemBean();
            basicInfoItem.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_BASE_INFO);
            basicInfoItem.setTaskInfo(taskInfo);
            items.add(basicInfoItem);

            // VIEW_TYPE_TASK_SPEC rows carry no data and only separate the groups.
            basicInfoItem = new TaskStuStatItemBean();
            basicInfoItem.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_SPEC);
            items.add(basicInfoItem);

            basicInfoItem = new TaskStuStatItemBean();
            basicInfoItem.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_TIME_LIMIT);
            basicInfoItem.setTaskInfo(taskInfo);
            items.add(basicInfoItem);

            basicInfoItem = new TaskStuStatItemBean();
            basicInfoItem.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_SPEC);
            items.add(basicInfoItem);
        }

        if (userInfo != null) {
            TaskStuStatItemBean taskStuStatItemBean = new TaskStuStatItemBean();
            taskStuStatItemBean.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_REMARK_INFO);
            taskStuStatItemBean.setUserInfoBean(userInfo);
            // userAnswer may be null here; the remark row carries it as it is.
            taskStuStatItemBean.setUserAnswerBean(userAnswer);
            items.add(taskStuStatItemBean);

            taskStuStatItemBean = new TaskStuStatItemBean();
            taskStuStatItemBean.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_SPEC);
            items.add(taskStuStatItemBean);

        }

        if (attachmentLearnings != null) {
            for (int i = 0; i < attachmentLearnings.size(); i++) {
                TaskAttachmentUserLearningBean attachmentLearning = attachmentLearnings.get(i);
                TaskStuStatItemBean taskStuStatItemBean = new TaskStuStatItemBean();
                taskStuStatItemBean.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_ATTACHMENT_INFO);
                taskStuStatItemBean.setAttachmentUserLearningBean(attachmentLearning);
                // Pairing is by index, so taskInfo must be set and must hold at least as many
                // attachments as there are learning entries.
                taskStuStatItemBean.setAttachmentInfoBean(taskInfo.getAttachment().get(i));
                items.add(taskStuStatItemBean);

                taskStuStatItemBean = new TaskStuStatItemBean();
                taskStuStatItemBean.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_SPEC);
                items.add(taskStuStatItemBean);
            }
        }

        if(userAnswer != null) {
            TaskStuStatItemBean taskStuStatItemBean = new TaskStuStatItemBean();
            taskStuStatItemBean.setViewType(TaskStuStatItemBean.VIEW_TYPE_TASK_ACHIEVEMENT_INFO);
            taskStuStatItemBean.setUserAnswerBean(userAnswer);
            items.add(taskStuStatItemBean);
        }

        // The adapter holds this same list, so a notify is enough to redraw it.
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only on attachment rows. Type 3 opens the student's paper view with studentUid and
     * studentName. Type 6 chooses by subtype: 2 plays a video URL, 3 plays an audio URL, and 4
     * opens a document by its resource id. Other types and subtypes do nothing.
     */
    public final void openAttachment(TaskStuStatItemBean item) {
        if (item.getViewType() == TaskStuStatItemBean.VIEW_TYPE_TASK_ATTACHMENT_INFO) { //查看附件
            AttachmentInfoBean attaInfo = item.getAttachmentInfoBean();
            if (attaInfo.getAttachment_type() == 3) {
                TaskLauncher.showStuPaperInfo(getActivity(), studentUid, attaInfo.getId(), studentName);
            } else if (attaInfo.getAttachment_type() == 6) {
                if (attaInfo.getAttachment_subtype() == 2) {
                    ResourceHelper.showVideoUrl(getActivity(), attaInfo.getUrl(), "视频播放");
                } else if (attaInfo.getAttachment_subtype() == 3) {
                    ResourceHelper.showAudioUrl(getActivity(), attaInfo.getUrl(), "音频播放");
                } else if (attaInfo.getAttachment_subtype() == 4) { //资料
                    ResourceHelper.showDocResource(getActivity(), attaInfo.getResource_id());
                }
            }
        }
    }

    /**
     * 单击条目子项
     */
    public final void onItemAction(TaskStuStatItemBean item, int subIdx) {
        // Every sub-item of a row leads to the same attachment handling, whatever subIdx is.
        openAttachment(item);
    }

    /**
     * Starts the load chain with the current session token; the statistics request follows from
     * applyTaskInfo.
     */
    public final void doRequest() {
        String userToken = UserSession.getInstance().getToken();
        loadTaskInfo(userToken, taskId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_stu_detail;
    }

    @Override
    public void initView(View rootView) {
        final Bundle bundle = getArguments();
        // Defaults: the task and student ids fall back to "0", the user id to the logged-in uid,
        // the name to an empty string and the late flag to 0. getArguments must return a Bundle.
        taskId = bundle.getString("task_id", "0");
        userId = bundle.getString("user_id", UserSession.getInstance().getUid());
        studentUid = bundle.getString("student_uid", "0");
        studentName = bundle.getString("student_name", "");
        isLate = bundle.getInt("is_late", 0);


        listView = (PullToRefreshListView)rootView.findViewById(R.id.pullListView);
        // Pulling from the start is the only mode set, and it reloads everything through
        // doRequest.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        items = new ArrayList<TaskStuStatItemBean>();
        // The adapter shares the items list by reference, and rebuildItems changes that list in
        // place rather than replacing it.
        adapter = new TaskStuStatAdapter(getActivity(), items, new TaskStuStatAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(int recyclerViewPos, int subIdx) {
                // recyclerViewPos indexes items directly, without the one-row shift used for row
                // clicks below.
                TaskStuStatItemBean stuItem = items.get(recyclerViewPos);
                onItemAction(stuItem, subIdx);
            }
        });
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                StudentTaskDetailFragment.this.pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                StudentTaskDetailFragment.this.pullUp();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of items: position 1 maps to item 0, and position 0
                // is held at item 0 as well.
                int adapterPos = (position > 0) ? (position - 1) : position;
                TaskStuStatItemBean stuItem = items.get(adapterPos);
                openAttachment(stuItem);
            }
        });
    }

    public final void pullDown() {
        doRequest();
    }

    public final void pullUp() {

    }

    @Override
    public void initData() {
        // The first load takes the same path as a pull-down refresh.
        doRequest();
    }
}
