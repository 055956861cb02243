/*
 * Shows a task's resources as RecyclerView rows whose visible controls depend on the integer mode,
 * and handles row selection, hiding, publishing, deleting and drag reordering. onBindViewHolder
 * first sets the finish badge and type images. It then calls bindTitleAndType, bindStats,
 * bindSelection, bindActions and bindPublish, and finally attaches the long-click, edit, row-click
 * and delete handlers. The resources list is shared by reference with the caller: onItemMove
 * reorders it in place and a successful delete removes from it. selectedResources and
 * checkedResources are changed by row widgets and reported through SelectionListener. Delete and
 * publish changes are POSTed with ApiRequest, and the publishing flag allows one publish request
 * at a time; groupInfo must be assigned before any publish switch is toggled, because the request
 * reads it.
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
import com.prilemex.task.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.task.bean.Resource;
import com.prilemex.task.bean.Stat;
import com.prilemex.task.bean.TaskInfo;
import com.prilemex.task.view.CircleProgressView;
import com.prilemex.task.view.DeleteDialog;
import com.prilemex.task.view.SlantedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ItemTouchListener so that a drag helper can report moves to onItemMove and swipes to
 * onItemDismiss.
 */
public class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.ResourceViewHolder> implements ItemTouchListener {

    public Context context;
    /**
     * The list being shown, kept by reference and not copied, so reorders and deletions made here
     * are visible to whoever passed it in.
     */
    public List<Resource> resources;
    public LayoutInflater inflater;
    public ResourceActionListener actionListener;
    public ResourceClickListener clickListener;
    /**
     * 3 选择 2编辑
     */
    public int mode;
    /**
     * Resources whose checkbox is ticked in mode 3. The constructor replaces it with a list
     * holding every resource, so all rows start ticked. isSelected tests membership by id, while
     * the checkbox listener adds and removes by List equality.
     */
    public List<Resource> selectedResources = new ArrayList<>();
    /**
     * Resources whose student-visible switch is off in mode 3. It starts empty, so every switch
     * starts on.
     */
    public List<Resource> checkedResources = new ArrayList<>();
    /**
     * When null, no long-click listener is attached in onBindViewHolder and rows cannot be dragged
     * by long press.
     */
    public OnStartDragListener dragStarter;
    public SelectionListener selectionListener;
    public TaskInfo taskInfo;
    public GroupInfoBean groupInfo;
    /**
     * True from the start of requestPublishToggle until its callback runs; while it is true,
     * further toggles send nothing.
     */
    public boolean publishing = false;

    /**
     * Stores the arguments and prepares the inflater. actionListener, selectionListener and
     * groupInfo stay null until the caller sets them.
     */
    public ResourceListAdapter(Context context, int mode, TaskInfo taskInfo, List<Resource> resources,
                               OnStartDragListener dragStarter, ResourceClickListener clickListener) {
        this.context = context;
        this.resources = resources;
        this.selectedResources = new ArrayList<>();
        // Seeds the selection with every resource, so each checkbox starts ticked in mode 3.
        this.selectedResources.addAll(resources);
        this.mode = mode;
        this.taskInfo = taskInfo;
        inflater = LayoutInflater.from(context);
        this.dragStarter = dragStarter;
        this.clickListener = clickListener;
    }

    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public ResourceListAdapter setActionListener(ResourceActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; attaching here as well
        // would add the view twice.
        View rootView = inflater.inflate(R.layout.item_task_resource2, parent, false);
        return new ResourceViewHolder(rootView);
    }

    /**
     * Fills the title and description. In mode 3 it swaps the description area for the
     * student-visible switch and keeps checkedResources in step with that switch.
     */
    public final void bindTitleAndType(final ResourceViewHolder holder, final Resource resource) {
        holder.titleText.setText(resource.getTitle());
        holder.descText.setText(resource.getDescription());
        // For resource_type 0, non-empty content replaces the title and the description is hidden.
        // For other types the description and top layout are shown. topLayout is never hidden
        // here, so a recycled row keeps whatever visibility it last had.
        if (resource.getResource_type() == 0) {
            holder.descText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(resource.getContent())) {
                holder.titleText.setText(resource.getContent());
            }
        } else {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
        }
        if (mode == 3) {
            holder.descLayout.setVisibility(View.GONE);
            holder.stuVisibleLayout.setVisibility(View.VISIBLE);
            // The old listener is detached before setChecked. Otherwise, on a recycled holder,
            // setting the state would fire the previous row's listener and change that resource's
            // entry.
            holder.stuVisibleToggle.setOnCheckedChangeListener(null);
            // On means visible to students, so a resource found in checkedResources shows the
            // switch off.
            holder.stuVisibleToggle.setChecked(!checkedResources.contains(resource));
            holder.stuVisibleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switching off adds the resource to checkedResources and switching on removes
                    // it, then the listener receives the whole live list.
                    if (!isChecked) {//不可见
                        checkedResources.add(resource);
                    } else {
                        checkedResources.remove(resource);
                    }

                    if (selectionListener != null) {
                        selectionListener.onCheckedListChanged(checkedResources);
                    }
                }
            });
        } else {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.stuVisibleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses which statistic circles appear for the resource's show_type and mode, after
     * resetting every statistic view.
     */
    public final void bindStats(ResourceViewHolder holder, Resource resource) {
        // All layouts are hidden and every circle is cleared first, because holders are recycled
        // and a row would otherwise keep the previous resource's numbers.
        holder.typeLayout.setVisibility(View.GONE);
        holder.statisticsLayout.setVisibility(View.GONE);
        holder.layout1.setVisibility(View.GONE);
        holder.layout2.setVisibility(View.GONE);
        holder.layout3.setVisibility(View.GONE);
        holder.circle1.setProgress(0);
        holder.circle1.setText("");
        holder.circle2.setProgress(0);
        holder.circle2.setText("");
        holder.circle3.setProgress(0);
        holder.circle3.setText("");
        int green = context.getResources().getColor(R.color.progress_green);
        int yellow = context.getResources().getColor(R.color.progress_yellow);
        int red = context.getResources().getColor(R.color.progress_red);
        // no statistics in selection and edit mode: show the type layout instead
        if (resource.getStat() == null || mode == 3 || mode == 2) {
            holder.typeLayout.setVisibility(View.VISIBLE);
            return;
        }
        Stat stat = resource.getStat();
        // Each show_type case makes its own circles visible, sets text and labels, and returns.
        // Progress rings and colours are filled mainly in mode 4. Other modes that reach here,
        // such as 1, show counts only.
        switch (resource.getShow_type()) {
            case 2:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                // Mode 4 adds a third circle for users who have not started, with green, yellow
                // and red rings.
                if (mode == 4) {
                    holder.layout3.setVisibility(View.VISIBLE);
                    holder.circle1.setText(stat.getComplete_nr() + "");
                    holder.circle2.setText(stat.getNo_complete_nr() + "");
                    holder.circle3.setText(stat.getNo_start_nr() + "");
                    // Percentages use integer division and are skipped when all_user_nr is 0,
                    // which avoids division by zero. For example, 7 complete out of 20 gives
                    // 7*100/20 = 35, and 1 out of 3 gives 33.
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                        holder.circle2.setProgress(stat.getNo_complete_nr() * 100 / stat.getAll_user_nr());
                        holder.circle3.setProgress(stat.getNo_start_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle1.setProgressColor(green);
                    holder.circle2.setProgressColor(yellow);
                    holder.circle3.setProgressColor(red);
                    holder.label1.setText("学完人数");
                    holder.label2.setText("未学完人数");
                    holder.label3.setText("未开始的人数");
                    return;
                }
                // Outside mode 4 this type shows two circles, and rings are still filled when the
                // total is positive.
                holder.circle1.setText(stat.getComplete_nr() + "");
                holder.circle2.setText(stat.getNo_complete_nr() + "");
                if (stat.getAll_user_nr() > 0) {
                    holder.circle1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                    holder.circle2.setProgress(stat.getNo_complete_nr() * 100 / stat.getAll_user_nr());
                }
                holder.circle1.setProgressColor(green);
                holder.circle2.setProgressColor(yellow);
                holder.label1.setText("已学完");
                holder.label2.setText("未学完");
                return;
            // The third circle shows correct_rate followed by "%", and its ring takes the rate
            // cast to int in every mode. A rate of 87.5 would read "87.5%" with progress 87.
            case 6:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout3.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                holder.circle1.setText(stat.getTopic_nr() + "");
                holder.circle2.setText(stat.getComplete_user_nr() + "");
                holder.circle3.setText(stat.getCorrect_rate() + "%");
                holder.circle3.setProgress((int) stat.getCorrect_rate());
                holder.label1.setText("题目数量");
                holder.label2.setText("完成人数");
                holder.label3.setText("正确率");
                // Only mode 4 gives the completed-users circle a ring, computed as
                // complete_user_nr*100/all_user_nr.
                if (mode == 4) {
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle2.setProgress(stat.getComplete_user_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle2.setProgressColor(green);
                }
                return;
            // Shows three counts. In mode 4 the first ring becomes the share of users who took
            // part, such as 5 of 25 giving 20.
            case 8:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout3.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                holder.circle1.setText(stat.getDiscuss_user_nr() + "");
                holder.circle2.setText(stat.getDiscuss_nr() + "");
                holder.circle3.setText(stat.getResult_nr() + "");
                holder.label1.setText("参与人数");
                holder.label2.setText("讨论数");
                holder.label3.setText("成果数");
                if (mode == 4) {
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle1.setProgress(stat.getDiscuss_user_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle1.setProgressColor(yellow);
                }
                return;
            // Cases 9 and 10 both show two circles whose first value is join_user_nr. In mode 4 it
            // gets a yellow ring of join_user_nr*100/all_user_nr.
            case 9:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                holder.circle1.setText(stat.getJoin_user_nr() + "");
                holder.circle2.setText(stat.getVote_nr() + "");
                holder.label1.setText("参与人数");
                holder.label2.setText("共投票数量");
                if (mode == 4) {
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle1.setProgress(stat.getJoin_user_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle1.setProgressColor(yellow);
                }
                return;
            case 10:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                holder.circle1.setText(stat.getJoin_user_nr() + "");
                holder.circle2.setText(stat.getWorks_nr() + "");
                holder.label1.setText("参与人数");
                holder.label2.setText("作品数");
                if (mode == 4) {
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle1.setProgress(stat.getJoin_user_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle1.setProgressColor(yellow);
                }
                return;
            // Types 0, 4 and 12 share one branch. It shows only the completed count, and in mode 4
            // adds a second circle for users who have not started, with green and red rings.
            case 0:
            case 4:
            case 12:
                holder.layout1.setVisibility(View.VISIBLE);
                holder.statisticsLayout.setVisibility(View.VISIBLE);
                holder.circle1.setText(stat.getComplete_nr() + "");
                holder.label1.setText("已学完");
                if (mode == 4) {
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.circle2.setText(stat.getNo_start_nr() + "");
                    holder.label2.setText("未开始学");
                    holder.circle1.setProgressColor(green);
                    if (stat.getAll_user_nr() > 0) {
                        holder.circle1.setProgress(stat.getComplete_nr() * 100 / stat.getAll_user_nr());
                        holder.circle2.setProgress(stat.getNo_start_nr() * 100 / stat.getAll_user_nr());
                    }
                    holder.circle2.setProgressColor(red);
                }
                return;
            // An unlisted show_type shows the type layout, just as a null stat does.
            default:
                holder.typeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In mode 3, shows a checkbox whose ticks add to or remove from selectedResources. In other
     * modes the checkbox is hidden.
     */
    public final void bindSelection(ResourceViewHolder holder, final Resource resource) {
        if (mode == 3) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is detached so that restoring the state on a recycled holder does
            // not change another resource's selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isSelected(resource));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener receives selectedResources itself, not a copy, so it sees later
                    // changes too.
                    if (isChecked) {
                        selectedResources.add(resource);
                    } else {
                        selectedResources.remove(resource);
                    }
                    if (selectionListener != null) {
                        selectionListener.onChange(selectedResources);
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the selection linearly and compares getId values with ==. An entry with the same id
     * counts as selected even if it is a different object.
     */
    public final boolean isSelected(Resource r) {
        for (Resource resourceTmp : this.selectedResources) {
            if (resourceTmp.getId() == r.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the publish switch only in mode 4 and only when the task's user_id equals the session
     * uid. The switch is still bound and wired in every other case.
     */
    public final void bindPublish(final ResourceViewHolder holder, final Resource resource) {
        holder.selectButton.setVisibility(View.GONE);
        if (mode == 4 && taskInfo.getUser_id().equals(UserSession.getInstance().getUid())) {
            holder.selectButton.setVisibility(View.VISIBLE);
        }
        // Detaching first stops the setChecked below from starting a publish request for whatever
        // resource the recycled holder showed before.
        holder.selectButton.setOnCheckedChangeListener(null);
        // The status is turned into a string first because ResourceTypeUtils.isPublished takes
        // a string.
        holder.selectButton.setChecked(ResourceTypeUtils.isPublished(resource.getPublish_status() + ""));
        holder.selectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle goes through requestPublishToggle, which may refuse it and set
                // the switch back.
                requestPublishToggle(holder.selectButton, resource, isChecked);
            }
        });
    }

    /**
     * Hides all four action buttons and then reveals some by mode: 2 shows edit and delete, 1
     * shows statistics, and 4 shows statistics plus delete for the task owner. Mode 3 shows none,
     * and pushButton stays hidden in every mode even though its click is wired.
     */
    public final void bindActions(ResourceViewHolder holder, final Resource resource) {
        holder.pushButton.setVisibility(View.GONE);
        holder.statisticsButton.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        if (mode == 2) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            holder.statisticsButton.setVisibility(View.VISIBLE);
        } else if (mode == 4) {
            holder.statisticsButton.setVisibility(View.VISIBLE);
            if (taskInfo.getUser_id().equals(UserSession.getInstance().getUid())) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }
        holder.pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionListener is optional, so a click with no listener set does nothing.
                if (actionListener != null) {
                    actionListener.onPush(resource);
                }
            }
        });
        holder.statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onStatistics(resource);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final ResourceViewHolder holder, int position) {
        // Rows index straight into resources, so the list must not change size without a notify
        // call.
        final Resource resource = resources.get(position);
        // The slanted badge is styled again on every bind because recycled holders may come from
        // any row.
        holder.finishStatusView.setSlantedBackgroundColor(this.context.getResources().getColor(R.color.halfwhite))
                .setTextSize(30).setSlantedLength(75).setMode(1);
        // A finish_status of 0 gives the 未完成 label in blue; every other value gives 已完成 in green.
        if (resource.getFinish_status() == 0) {
            holder.finishStatusView.setText("未完成");
            holder.finishStatusView.setTextColor(this.context.getResources().getColor(R.color.text_bule));
        } else {
            holder.finishStatusView.setText("已完成");
            holder.finishStatusView.setTextColor(this.context.getResources().getColor(R.color.green));
        }
        // The poster depends on both show_type and mode, while the icon and type name depend on
        // show_type alone.
        holder.posterImage.setImageResource(ResourceTypeUtils.getPosterRes(resource.getShow_type(), mode));
        holder.typeIcon.setImageResource(ResourceTypeUtils.getTypeIconRes(resource.getShow_type()));
        holder.typeText.setText(ResourceTypeUtils.getTypeName(resource.getShow_type()));

        bindTitleAndType(holder, resource);
        bindStats(holder, resource);
        bindSelection(holder, resource);
        bindActions(holder, resource);
        bindPublish(holder, resource);

        // The holder itself is passed on, so the drag helper can find the row's current adapter
        // position.
        if (dragStarter != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dragStarter.onStartDrag(holder);
                    return true;
                }
            });
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEdit(resource);
                }
            }
        });
        // In mode 3 a row tap flips the checkbox, which fires bindSelection's listener and updates
        // selectedResources. In other modes it stamps the task id on the resource and opens it,
        // passing true for modes 4 and 1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 3) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else {
                    resource.setTask_id(taskInfo.getId());
                    ActivityNavigator.openResource(context, resource, mode == 4 || mode == 1);
                }
            }
        });
        // Deletion always goes through a confirmation dialog; the request is sent only from its
        // confirm button.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(resource);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        if (resources == null) {
            return 0;
        }
        return resources.size();
    }

    /**
     * Opens the confirm dialog, and on confirm deletes using the session token read at that
     * moment.
     */
    public final void showDeleteDialog(final Resource resource) {
        new DeleteDialog(this.context).setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResourceListAdapter.this.requestDelete(context, UserSession.getInstance().getToken(), resource);
            }
        }).show();
    }

    /**
     * POSTs a delete for this task section. Only on success is the resource removed from the
     * shared list and every row rebound, so a failed request leaves the list untouched.
     */
    public final void requestDelete(final Context context, String token, final Resource resource) {
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean result) {
                // The task info is pointed at this same list before the removal, so it also sees
                // the shortened list.
                taskInfo.setResource_list(resources);
                resources.remove(resource);
                ResourceListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, EmptyResultBean result) {
                try {
                    // A null error or the silent error code shows no message. Any other error is
                    // wrapped as a ServerFailedException with code "201" so ErrorHandler can
                    // display it.
                    if (error != null && !error.equals(ApiConstants.SILENT_ERROR)) {
                        throw new ServerFailedException("201", error);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean result) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams3.delTaskSectionParams(token, taskInfo.getId(), resource.getId() + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Publishes or unpublishes one resource. The new status is written into the resource before
     * the request, because the request parameters are built from resource.getPublish_status(); a
     * failure writes it back.
     */
    public final void requestPublishToggle(final ToggleButton toggle, final Resource resource, final boolean visible) {
        // Only one publish request runs at a time; a toggle while one is pending sends nothing
        // and the switch is set back to the stored status.
        if (publishing) {
            toggle.setChecked(ResourceTypeUtils.isPublished(resource.getPublish_status() + ""));
            return;
        }
        publishing = true;
        // true stores "1" and false stores "0". For example, switching on sends "1" and leaves the
        // resource at "1" while waiting.
        resource.setPublish_status(visible ? "1" : "0");
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean result) {
                // Success only clears the flag; the optimistic status and switch position stay as
                // they are.
                publishing = false;
            }

            @Override
            public void onError(String error, EmptyResultBean result) {
                try {
                    // Store the reverted status before reverting the toggle so the resource and the
                    // button agree again after a failed request.
                    resource.setPublish_status(toggle.isChecked() ? "0" : "1");
                    toggle.setChecked(!toggle.isChecked());
                    publishing = false;
                    if (error != null && !error.equals(ApiConstants.SILENT_ERROR)) {
                        throw new ServerFailedException("201", error);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean result) {
                try {
                    // Same revert as onError, in the same order, and the failure message is then
                    // always shown with code "202".
                    resource.setPublish_status(toggle.isChecked() ? "0" : "1");
                    toggle.setChecked(!toggle.isChecked());

                    publishing = false;
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                RequestParams3.modifyPublishedSectionStatusParams(UserSession.getInstance().getToken(), taskInfo.getId(), resource.getId() + "", groupInfo.getType() + "",
                        groupInfo.getTarget_id(), resource.getPublish_status()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Swaps the two entries in the backing list and animates the move; nothing is sent to the
     * server, so the new order exists only locally. It always returns false.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(resources, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Looks up every row view once at creation, so binds never call findViewById. Each cast
     * assumes item_task_resource2 holds a view of that class under each id.
     */
    public static class ResourceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view passed to super, so this.itemView and the superclass field refer to
         * one object.
         */
        public View itemView;
        public ImageView posterImage;
        public ImageView typeIcon;
        public View typeLayout;
        public ImageView pushButton;
        public TextView typeText;
        public RelativeLayout topLayout;
        public TextView titleText;
        public ImageView statisticsButton;
        public ImageView editButton;
        public ImageView deleteButton;
        public ToggleButton selectButton;
        public RelativeLayout descLayout;
        public LinearLayout stuVisibleLayout;
        public ToggleButton stuVisibleToggle;

        public View statisticsLayout;
        public CircleProgressView circle1;
        public CircleProgressView circle2;
        public CircleProgressView circle3;
        public View layout1;
        public View layout2;
        public View layout3;
        public TextView label1;
        public TextView label2;
        public TextView label3;
        public TextView descText;
        public CheckBox checkBox;
        public SlantedTextView finishStatusView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            posterImage = (ImageView) itemView.findViewById(R.id.iv_resource_poster2);
            typeIcon = (ImageView) this.itemView.findViewById(R.id.iv_resource_type2);

            typeText = (TextView) this.itemView.findViewById(R.id.tv_resource_type2);

            topLayout = (RelativeLayout) this.itemView.findViewById(R.id.iv_resoure_top2);
            selectButton = (ToggleButton) this.itemView.findViewById(R.id.select_button_resource2);
            titleText = (TextView) this.itemView.findViewById(R.id.tv_resource_title2);
            deleteButton = (ImageView) this.itemView.findViewById(R.id.iv_resource_delete2);
            editButton = (ImageView) this.itemView.findViewById(R.id.iv_resource_edit2);
            statisticsButton = (ImageView) this.itemView.findViewById(R.id.iv_resource_statistics2);
            pushButton = (ImageView) this.itemView.findViewById(R.id.iv_resource_push2);
            descText = (TextView) this.itemView.findViewById(R.id.tv_resource_des2);
            checkBox = (CheckBox) this.itemView.findViewById(R.id.cb_resource2);
            typeLayout = this.itemView.findViewById(R.id.ll_course_type2);
            statisticsLayout = this.itemView.findViewById(R.id.ll_course_statistics2);
            circle1 = (CircleProgressView) this.itemView.findViewById(R.id.course_circle_statistics12);
            circle2 = (CircleProgressView) this.itemView.findViewById(R.id.course_circle_statistics22);
            circle3 = (CircleProgressView) this.itemView.findViewById(R.id.course_circle_statistics32);
            layout1 = this.itemView.findViewById(R.id.course_layout_statistics12);
            layout2 = this.itemView.findViewById(R.id.course_layout_statistics22);
            layout3 = this.itemView.findViewById(R.id.course_layout_statistics32);
            label1 = (TextView) this.itemView.findViewById(R.id.course_tv_statistics12);
            label2 = (TextView) this.itemView.findViewById(R.id.course_tv_statistics22);
            label3 = (TextView) this.itemView.findViewById(R.id.course_tv_statistics32);
            descLayout = (RelativeLayout) this.itemView.findViewById(R.id.rl_desc2);
            stuVisibleLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_stu_visible2);
            stuVisibleToggle = (ToggleButton) this.itemView.findViewById(R.id.tb_stu_visible2);
            finishStatusView = (SlantedTextView) this.itemView.findViewById(R.id.finishi_status2);
        }
    }

    /**
     * Callbacks for the push and statistics buttons set in bindActions; both receive the row's
     * resource.
     */
    public interface ResourceActionListener {
        void onStatistics(Resource r);

        void onPush(Resource resource);
    }

    /**
     * Receives the edit button's click; only mode 2 makes that button visible.
     */
    public interface ResourceClickListener {
        void onEdit(Resource resource);
    }

    /**
     * Receives the adapter's live lists after each mode-3 change, not copies.
     */
    public interface SelectionListener {
        /**
         * Called with selectedResources after a checkbox change.
         */
        void onChange(List<Resource> selected);

        /**
         * Called with checkedResources, the rows switched to hidden, after a student-visible
         * switch change.
         */
        void onCheckedListChanged(List<Resource> selected);
    }
}
