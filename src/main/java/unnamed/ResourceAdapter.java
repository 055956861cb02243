/*
 * Binds a list of Resource rows into a RecyclerView, and the int mode given at construction
 * decides which buttons, checkboxes, toggles and statistics each row shows. onBindViewHolder takes
 * the row's Resource and passes the same holder to the bind helpers. bindStatistics,
 * bindActionButtons and bindPublishToggle hide or clear their views first, so a recycled holder
 * keeps nothing from an earlier row. Two selection lists are kept and reported to a
 * SelectionChangeListener: selectedResources for the checkbox and checkedResources for the
 * student-visible toggle. Deleting a resource and changing its publish status send POST requests,
 * and the shared publishing flag lets only one status request run at a time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.course.R;
import com.prilemex.course.activity.TaskDetailActivity;
import com.prilemex.course.activity.TaskEditActivity;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.Stat;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.course.view.CircleProgressView;
import com.prilemex.course.view.DeleteDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> implements ItemTouchListener {

    public Context context;
    public List<Resource> resources;
    /**
     * Checkbox selection used in mode 3. The constructor replaces this list with a new one holding
     * every resource, so all rows start selected.
     */
    public List<Resource> selectedResources = new ArrayList<>();
    /**
     * Resources whose student-visible toggle is off in mode 3. It starts empty, so every toggle
     * starts on.
     */
    public List<Resource> checkedResources = new ArrayList<>();
    /**
     * Modes 1, 2, 3 and 4 are tested below. Any other value gets no action buttons and no publish
     * toggle, and its rows open their resource when tapped.
     */
    public int mode;
    public LayoutInflater inflater;
    /**
     * When null, long-press drag is never wired on any row.
     */
    public OnStartDragListener dragHelper;

    public TaskInfo taskInfo;
    /**
     * True while a publish-status request is running. changePublishStatus ignores further toggle
     * changes until a callback sets it back to false.
     */
    public boolean publishing;
    public SelectionChangeListener changeListener;
    public EditClickListener clickListener;
    public StatisticsPushListener actionListener;
    /**
     * Filled only when the context is a TaskDetailActivity. changePublishStatus sends its type and
     * target id.
     */
    public GroupInfoBean groupInfo;

    /**
     * resources is kept by reference, so setResources, onItemMove and deleteResource all change
     * the caller's list. selectedResources gets a separate list seeded with every resource.
     */
    public ResourceAdapter(Context context, int mode, TaskInfo taskInfo, List<Resource> resources, OnStartDragListener listener, EditClickListener clickListener) {
        this.context = context;
        this.resources = resources;
        this.selectedResources = new ArrayList<>();
        selectedResources.addAll(resources);
        this.mode = mode;
        this.taskInfo = taskInfo;
        inflater = LayoutInflater.from(context);
        this.dragHelper = listener;
        this.clickListener = clickListener;
        // The group info is read once, here, and is not refreshed when the activity's value
        // changes later.
        if (context instanceof TaskDetailActivity) {
            groupInfo = ((TaskDetailActivity) context).getGroupInfoBean();
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ResourceAdapter setActionListener(StatisticsPushListener listener) {
        this.actionListener = listener;
        return this;
    }

    public void setChangeListener(SelectionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * Refills the existing list in place rather than swapping the reference, so the caller's list
     * sees the new items. An adapter built with a null list ignores the call.
     */
    public void setResources(List<Resource> list) {
        if (resources != null) {
            resources.clear();
            resources.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(resources, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemClear(int pos) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return resources == null ? 0 : resources.size();
    }

    @Override
    public void onBindViewHolder(final ResourceViewHolder holder, final int position) {
        // 显示资源信息
        final Resource resource = resources.get(position);

        // The poster depends on both show type and mode, while the type icon and name depend on
        // show type alone.
        holder.ivPoster.setImageResource(ResourceTypeUtils.getPosterRes(resource.getShow_type(), mode));
        holder.ivType.setImageResource(ResourceTypeUtils.getTypeIconRes(resource.getShow_type()));
        holder.tvType.setText(ResourceTypeUtils.getTypeName(resource.getShow_type()));
        // 判断是否需要显示描述
        bindTextAndCheckbox(holder, resource);

        // 显示统计数据
        bindStatistics(holder, resource);

        bindCheckbox(holder, resource);

        // 绑定操作按钮
        bindActionButtons(holder, resource);

        // 绑定发布开关
        bindPublishToggle(holder, resource);

        // Each bind sets new listeners that capture this row's resource and replace the ones from
        // the holder's earlier row. A long press starts a drag and returns true to consume the
        // event, so the row's click listener does not also fire.
        if (dragHelper != null) {
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    dragHelper.onStartDrag(holder);
                    return true;
                }
            });
        }

        // 编辑
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onEditClick(resource);
                }
            }
        });

        // 打开资源
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 3 a row tap goes through the checkbox's performClick. That toggles the
                // box and runs its own click listener, so selectedResources changes exactly as it
                // would on a direct tap.
                if (mode == 3) {
                    holder.cbResource.performClick();
                } else {
                    // The task id is written onto the resource before it opens. The last argument
                    // is true only for modes 4 and 1.
                    resource.setTask_id(taskInfo.getId());
                    ResourceNavigator.openResource(context, resource, mode == 4 || mode == 1);
                }
            }
        });

        // 提醒删除
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDelete(resource);
            }
        });
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not read.
        View view = inflater.inflate(R.layout.item_task_resource, parent, false);
        return new ResourceViewHolder(view);
    }

    /**
     * All four buttons are hidden first, then shown by mode. Mode 4 shows statistics, plus delete
     * only when the current user owns the task. Mode 2 shows edit and delete, mode 1 shows
     * statistics, and other modes show none.
     */
    public final void bindActionButtons(final ResourceViewHolder holder, final Resource resource) {
        holder.ivPush.setVisibility(View.GONE);
        holder.ivStatistics.setVisibility(View.GONE);
        holder.ivEdit.setVisibility(View.GONE);
        holder.ivDelete.setVisibility(View.GONE);
        if (mode == 4) {
            holder.ivStatistics.setVisibility(View.VISIBLE);
            // The owner check compares the task's user id with the session uid using equals.
            if (taskInfo.getUser_id().equals(UserSession.getInstance().getUid())) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            holder.ivStatistics.setVisibility(View.VISIBLE);
        }
        // The listener is read at click time, not bind time, so setActionListener can be called
        // after rows are bound. With no listener set, taps do nothing.
        holder.ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPushClick(resource);
                }
            }
        });
        holder.ivStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onStatisticsClick(resource);
                }
            }
        });
    }

    /**
     * 资源删除提醒
     */
    public final void promptDelete(final Resource resource) {
        // Deletion runs only when the dialog's confirm button is pressed. The token is read at
        // that moment, not when the dialog opens.
        new DeleteDialog(context).setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteResource(context, UserSession.getInstance().getToken(), resource);
            }
        }).show();
    }

    /**
     * 删除资源，并同步到服务器
     */
    public final void deleteResource(final Context context, String token, final Resource resource) {
        // Only the success callback changes local state. The task info is given the adapter's list
        // and published through TaskEditActivity.mChangeTaskInfo, then the resource is removed by
        // equals and every row is rebound. The request posts the token, task id and resource id,
        // and its third argument asks for no cache read.
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                taskInfo.setResource_list(resources);
                TaskEditActivity.mChangeTaskInfo = taskInfo;
                resources.remove(resource);
                notifyDataSetChanged();
            }

            @Override
            public void onError(String code, EmptyResultBean EmptyResultBean) {
                try {
                    // A null code or the ignored code ends silently. Any other code is wrapped in
                    // a ServerFailedException tagged "201", and the catch just below shows it
                    // through ErrorHandler.
                    if (code != null && !code.equals(ApiConstants.IGNORED_CODE)) {
                        ServerFailedException ex = new ServerFailedException("201", code);
                        throw ex;
                    } else {
                        return;
                    }
                } catch (ServerFailedException exception) {
                    ErrorHandler.showException(context, exception);
                }
            }

            @Override
            public void onFailure(String msg, EmptyResultBean EmptyResultBean) {
                try {
                    // Unlike onError, a failure is always shown, tagged "202" and carrying the
                    // message.
                    ServerFailedException ex = new ServerFailedException("202", msg);
                    throw ex;
                } catch (ServerFailedException exception2) {
                    ErrorHandler.showException(context, exception2);
                }
            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl, "/index.php", CourseApiParams.delTaskSection(token, taskInfo.getId(), "" + resource.getId()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * The toggle is visible only in mode 4 for the task's owner, but its checked state and
     * listener are set on every row, whether visible or hidden.
     */
    public final void bindPublishToggle(final ResourceViewHolder holder, final Resource resource) {
        holder.publishToggle.setVisibility(View.GONE);
        if (mode == 4
                && taskInfo.getUser_id().equals(UserSession.getInstance().getUid())) {
            holder.publishToggle.setVisibility(View.VISIBLE);
        }
        // The listener is cleared before setChecked so that showing the stored status does not
        // fire onCheckedChanged and send a request. The new listener is attached only after the
        // status is shown.
        holder.publishToggle.setOnCheckedChangeListener(null);
        holder.publishToggle.setChecked(ResourceTypeUtils.isPublished("" + resource.getPublish_status()));
        holder.publishToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The holder's toggle is captured, so the callback uses whichever resource this
                // bind attached.
                changePublishStatus(holder.publishToggle, resource, isChecked);
            }

        });
    }

    /**
     * 修改发布状态
     */
    public final void changePublishStatus(final ToggleButton toggle, final Resource resource, final boolean isChecked) {
        // A change made while another request is running is dropped here, and the flag is set
        // before the request goes out.
        if (publishing) {
            return;
        }
        publishing = true;
        // The resource is updated before the request, and that new value is what is sent. Example:
        // switching on sets "1" and sends "1". On error or failure it goes back to "0".
        resource.setPublish_status(isChecked ? "1" : "0");
        // The request carries the token, task id, resource id, the group's type and target id, and
        // the new status.
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String code, EmptyResultBean EmptyResultBean) {
                try {
                    // The status from before the change is restored, and rows are rebound so
                    // whichever toggle shows this resource matches it.
                    resource.setPublish_status(isChecked ? "0" : "1");
                    // The flag is cleared before the error is shown, so another change can be sent
                    // right away.
                    publishing = false;
                    notifyDataSetChanged();
                    // Codes are filtered as in deleteResource, so a null or ignored code rolls the
                    // status back without showing anything.
                    if (code != null && !code.equals(ApiConstants.IGNORED_CODE)) {
                        ServerFailedException ex = new ServerFailedException("201", code);
                        throw ex;
                    } else {
                        return;
                    }
                } catch (ServerFailedException exception) {
                    ErrorHandler.showException(context, exception);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean EmptyResultBean) {
                // On success the status set before the request stays, and only the flag is
                // released.
                publishing = false;
            }

            @Override
            public void onFailure(String msg, EmptyResultBean EmptyResultBean) {
                try {
                    // A failure rolls back the status and rebinds the same way as onError, but
                    // always shows the message.
                    resource.setPublish_status(isChecked ? "0" : "1");
                    publishing = false;
                    notifyDataSetChanged();
                    ServerFailedException ex = new ServerFailedException("202", msg);
                    throw ex;
                } catch (ServerFailedException exception) {
                    ErrorHandler.showException(context, exception);
                }

            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl, "/index.php", CourseApiParams.modifyPublishedTaskSectionStatus(UserSession.getInstance().getToken()
                , taskInfo.getId(), "" + resource.getId(), "" + groupInfo.getType(), groupInfo.getTarget_id(), resource.getPublish_status()), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * For resource type 0, the description is hidden and the content replaces the title when it is
     * not empty. Other types show the top area and the description.
     */
    public final void bindTextAndCheckbox(final ResourceViewHolder holder, final Resource resource) {
        holder.tvTitle.setText(resource.getTitle());
        holder.tvDescription.setText(resource.getDescription());
        if (resource.getResource_type() == 0) {
            holder.tvDescription.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(resource.getContent())) {
                holder.tvTitle.setText(resource.getContent());
            }
        } else {
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDescription.setVisibility(View.VISIBLE);
        }

        // Mode 3 replaces the description block with the student-visible toggle, and other modes
        // do the reverse.
        if (mode == 3) {
            holder.descLayout.setVisibility(View.GONE);
            holder.studentVisibleLayout.setVisibility(View.VISIBLE);
            // The old listener is cleared before setChecked, so binding shows the stored state
            // without firing. The toggle is on unless the resource is in checkedResources.
            holder.studentVisibleToggle.setOnCheckedChangeListener(null);
            holder.studentVisibleToggle.setChecked(!checkedResources.contains(resource));
            holder.studentVisibleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning a toggle off adds the resource and turning it on removes it, so the
                    // list holds resources whose toggle is off. Membership uses the Resource's
                    // equals. onSelectionChanged then receives the whole list.
                    if (!isChecked) {
                        checkedResources.add(resource);
                    } else {
                        checkedResources.remove(resource);
                    }
                    if (changeListener != null) {
                        changeListener.onSelectionChanged(checkedResources);
                    }
                }
            });
        } else {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.studentVisibleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In mode 3 the click listener is set before setChecked. setChecked does not call an
     * OnClickListener, so binding never changes selectedResources.
     */
    public final void bindCheckbox(final ResourceViewHolder holder, final Resource resource) {
        if (mode == 3) {
            holder.cbResource.setVisibility(View.VISIBLE);
            holder.cbResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs the box has already toggled, so isChecked gives the
                    // new state.
                    if (holder.cbResource.isChecked()) {
                        selectedResources.add(resource);
                    } else {
                        selectedResources.remove(resource);
                    }
                    if (changeListener != null) {
                        // onChange receives the adapter's whole live list, not only the row that
                        // changed.
                        changeListener.onChange(selectedResources);
                    }
                }
            });
            holder.cbResource.setChecked(isSelected(resource));
        } else {
            holder.cbResource.setVisibility(View.GONE);
        }
    }

    /**
     * Scans selectedResources, compares getId() values with ==, and stops at the first match. An
     * empty list gives false.
     */
    public final boolean isSelected(Resource resource) {
        boolean selected = false;
        for (Resource item : selectedResources) {
            if (item.getId() == resource.getId()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Replaces the selection in place, then rebinds every row so the checkboxes follow it. Later
     * changes to the passed list do not reach the adapter.
     */
    public void setSelectedResources(List<Resource> list) {
        selectedResources.clear();
        selectedResources.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Every stats slot is hidden and every ring reset to 0 with empty text first, so a recycled
     * row shows nothing from its earlier resource.
     */
    public final void bindStatistics(final ResourceViewHolder holder, final Resource resource) {
        holder.typeLayout.setVisibility(View.GONE);
        holder.statisticsLayout.setVisibility(View.GONE);
        holder.statisticsLayout1.setVisibility(View.GONE);
        holder.statisticsLayout2.setVisibility(View.GONE);
        holder.statisticsLayout3.setVisibility(View.GONE);
        holder.progress1.setProgress(0);
        holder.progress1.setText("");
        holder.progress2.setProgress(0);
        holder.progress2.setText("");
        holder.progress3.setProgress(0);
        holder.progress3.setText("");
        // The three ring colours are looked up on every bind.
        int green = context.getResources().getColor(R.color.progress_green);
        int yellow = context.getResources().getColor(R.color.progress_yellow);
        int red = context.getResources().getColor(R.color.progress_red);
        // Modes 2 and 3, or a resource with no Stat, show the type block in place of statistics.
        if (resource.getStat() == null || mode == 3 || mode == 2) { // 不显示统计数据
            holder.typeLayout.setVisibility(View.VISIBLE);
        } else {
            Stat stat = resource.getStat();
            // Each listed show type fills one to three slots with its own counts and labels.
            // Unlisted types fall to default, which shows the type block.
            switch (resource.getShow_type()) {
                case 0:
                case 12:
                case 18:
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getComplete_nr());
                    holder.tvStatistics1.setText("已学完");
                    if (mode == 4) {
                        holder.statisticsLayout2.setVisibility(View.VISIBLE);
                        holder.progress2.setText("" + stat.getNo_start_nr());
                        holder.tvStatistics2.setText("未开始学");
                        holder.progress1.setProgressColor(green);
                        // Percentages use integer division and are skipped when the total is 0,
                        // which leaves the rings at the 0 set above. Example: 7 complete out of 20
                        // users gives 7 * 100 / 20 = 35, and 1 out of 3 gives 33.
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                            holder.progress2.setProgress(stat.getNo_start_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress2.setProgressColor(red);
                    }
                    break;
                case 6: // 做卷
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout2.setVisibility(View.VISIBLE);
                    holder.statisticsLayout3.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getTopic_nr());
                    holder.progress2.setText("" + stat.getComplete_user_nr());
                    // The correct rate appears as text with a % sign. The cast to int for the ring
                    // drops any fraction, and this ring fills in every mode.
                    holder.progress3.setText("" + stat.getCorrect_rate() + "%");
                    holder.progress3.setProgress((int) stat.getCorrect_rate());
                    holder.tvStatistics1.setText("题目数量");
                    holder.tvStatistics2.setText("完成人数");
                    holder.tvStatistics3.setText("正确率");
                    // Only mode 4 fills the completion ring, using the share of all users.
                    if (mode == 4) { // 管理的话显示进度条
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress2.setProgress(stat.getComplete_user_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress2.setProgressColor(green);
                    }
                    break;
                case 2:
                case 3:
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout2.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    // For these types mode 4 shows three counts, adding a not-started count, while
                    // other modes show two. Both fill their rings as shares of all users.
                    if (mode == 4) {
                        holder.statisticsLayout3.setVisibility(View.VISIBLE);
                        holder.progress1.setText("" + stat.getComplete_nr());
                        holder.progress2.setText("" + stat.getNo_complete_nr());
                        holder.progress3.setText("" + stat.getNo_start_nr());
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                            holder.progress2.setProgress(stat.getNo_complete_nr() * 100 / stat.getAll_user_nr());
                            holder.progress3.setProgress(stat.getNo_start_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress1.setProgressColor(green);
                        holder.progress2.setProgressColor(yellow);
                        holder.progress3.setProgressColor(red);
                        holder.tvStatistics1.setText("学完人数");
                        holder.tvStatistics2.setText("未学完人数");
                        holder.tvStatistics3.setText("未开始的人数");
                    } else {
                        holder.progress1.setText("" + stat.getComplete_nr());
                        holder.progress2.setText("" + stat.getNo_complete_nr());
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                            holder.progress2.setProgress(stat.getNo_complete_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress1.setProgressColor(green);
                        holder.progress2.setProgressColor(yellow);
                        holder.tvStatistics1.setText("已学完");
                        holder.tvStatistics2.setText("未学完");
                    }
                    break;
                case 8: // 讨论
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout2.setVisibility(View.VISIBLE);
                    holder.statisticsLayout3.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getDiscuss_user_nr());
                    holder.progress2.setText("" + stat.getDiscuss_nr());
                    holder.progress3.setText("" + stat.getResult_nr());
                    holder.tvStatistics1.setText("参与人数");
                    holder.tvStatistics2.setText("讨论数");
                    holder.tvStatistics3.setText("成果数");
                    // Only in mode 4 does the first ring fill, with the share of all users who
                    // took part in discussion.
                    if (mode == 4) {
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getDiscuss_user_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress1.setProgressColor(yellow);
                    }
                    break;
                case 9: // 投票
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout2.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getJoin_user_nr());
                    holder.progress2.setText("" + stat.getVote_nr());
                    holder.tvStatistics1.setText("参与人数");
                    holder.tvStatistics2.setText("共投票数量");
                    // Only in mode 4 does the first ring fill, with the share of all users who
                    // joined the vote.
                    if (mode == 4) {
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getJoin_user_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress1.setProgressColor(yellow);
                    }
                    break;
                case 10: // 提交作品
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout2.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getJoin_user_nr());
                    holder.progress2.setText("" + stat.getWorks_nr());
                    holder.tvStatistics1.setText("参与人数");
                    holder.tvStatistics2.setText("作品数");
                    // Only in mode 4 does the first ring fill, with the share of all users who
                    // joined.
                    if (mode == 4) {
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getJoin_user_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress1.setProgressColor(yellow);
                    }
                    break;
                // Shows the same slots, labels and rings as show types 0, 12 and 18.
                case 4:
                    holder.statisticsLayout1.setVisibility(View.VISIBLE);
                    holder.statisticsLayout.setVisibility(View.VISIBLE);
                    holder.progress1.setText("" + stat.getComplete_nr());
                    holder.tvStatistics1.setText("已学完");
                    if (mode == 4) {
                        holder.statisticsLayout2.setVisibility(View.VISIBLE);
                        holder.progress2.setText("" + stat.getNo_start_nr());
                        holder.tvStatistics2.setText("未开始学");
                        holder.progress1.setProgressColor(green);
                        if (stat.getAll_user_nr() > 0) {
                            holder.progress1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                            holder.progress2.setProgress(stat.getNo_start_nr() * 100 / stat.getAll_user_nr());
                        }
                        holder.progress2.setProgressColor(red);
                    }
                    break;
                default:
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets values and
     * listeners.
     */
    public static class ResourceViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView ivPoster;
        public ImageView ivType;
        public TextView tvType;
        public RelativeLayout rlTop;
        public ToggleButton publishToggle;
        public TextView tvTitle;
        public ImageView ivDelete; // 删除
        public ImageView ivEdit; // 编辑
        public ImageView ivStatistics; // 统计
        public ImageView ivPush; // 推送
        public TextView tvDescription;  // 描述
        public CheckBox cbResource;
        public View typeLayout;
        public View statisticsLayout;
        public CircleProgressView progress1;
        public CircleProgressView progress2;
        public CircleProgressView progress3;
        public View statisticsLayout1;
        public View statisticsLayout2;
        public View statisticsLayout3;
        public TextView tvStatistics1;
        public TextView tvStatistics2;
        public TextView tvStatistics3;
        public RelativeLayout descLayout; // 描述
        public LinearLayout studentVisibleLayout;
        public ToggleButton studentVisibleToggle;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivPoster = (ImageView) itemView.findViewById(R.id.iv_resource_poster);
            ivType = (ImageView) rootView.findViewById(R.id.iv_resource_type);
            tvType = (TextView) rootView.findViewById(R.id.tv_resource_type);
            rlTop = rootView.findViewById(R.id.iv_resoure_top);
            publishToggle = rootView.findViewById(R.id.select_button_resource);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_resource_title);
            ivDelete = (ImageView) rootView.findViewById(R.id.iv_resource_delete);
            ivEdit = (ImageView) rootView.findViewById(R.id.iv_resource_edit);
            ivStatistics = (ImageView) rootView.findViewById(R.id.iv_resource_statistics);
            ivPush = (ImageView) rootView.findViewById(R.id.iv_resource_push);
            tvDescription = (TextView) rootView.findViewById(R.id.tv_resource_des);
            cbResource = (CheckBox) rootView.findViewById(R.id.cb_resource);
            typeLayout = rootView.findViewById(R.id.ll_course_type);
            statisticsLayout = rootView.findViewById(R.id.ll_course_statistics);
            progress1 = (CircleProgressView) rootView.findViewById(R.id.course_circle_statistics1);
            progress2 = (CircleProgressView) rootView.findViewById(R.id.course_circle_statistics2);
            progress3 = (CircleProgressView) rootView.findViewById(R.id.course_circle_statistics3);
            statisticsLayout1 = rootView.findViewById(R.id.course_layout_statistics1);
            statisticsLayout2 = rootView.findViewById(R.id.course_layout_statistics2);
            statisticsLayout3 = rootView.findViewById(R.id.course_layout_statistics3);
            tvStatistics1 = (TextView) rootView.findViewById(R.id.course_tv_statistics1);
            tvStatistics2 = (TextView) rootView.findViewById(R.id.course_tv_statistics2);
            tvStatistics3 = (TextView) rootView.findViewById(R.id.course_tv_statistics3);

            descLayout = (RelativeLayout) rootView.findViewById(R.id.rl_desc);
            studentVisibleLayout = (LinearLayout) rootView.findViewById(R.id.ll_stu_visible);
            studentVisibleToggle = (ToggleButton) rootView.findViewById(R.id.tb_stu_visible);
        }
    }

    /**
     * Receives taps on the edit button, which is shown only in mode 2.
     */
    public interface EditClickListener {
        void onEditClick(Resource resource);
    }

    /**
     * onChange reports selectedResources after checkbox taps, and onSelectionChanged reports
     * checkedResources after student-visible toggle changes. Both receive the adapter's own list.
     */
    public interface SelectionChangeListener {
        void onChange(List<Resource> list);

        void onSelectionChanged(List<Resource> list);
    }

    /**
     * Receives statistics and push taps forwarded from bindActionButtons.
     */
    public interface StatisticsPushListener {
        void onStatisticsClick(Resource resource);

        void onPushClick(Resource resource);
    }
}
