package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.course.R;
import com.prilemex.course.bean.TaskInfo;

import java.util.List;

/**
 * Task sheets (course tasks) as cards. Type 1 lists the tasks of a class space (actions: edit,
 * delete, share, copy through ItemActionListener); type 2 lists the teacher's own tasks
 * (actions: edit, delete, share to a group or to teachers through ItemActionCallback). A tap on
 * the card opens the task.
 */
public class TaskListAdapter2 extends RecyclerView.Adapter<TaskListAdapter2.TaskHolder> {

    public interface ItemActionListener {
        void onTaskClick(TaskInfo taskInfo);

        void onTaskEdit(TaskInfo taskInfo);

        void onTaskDelete(TaskInfo taskInfo);

        void onTaskShare(TaskInfo taskInfo);

        void onTaskCopy(TaskInfo taskInfo);
    }

    public interface ItemActionCallback {
        void onItemClick(TaskInfo task);

        void onEdit(TaskInfo task);

        void onDelete(TaskInfo task);

        void onShareToGroup(TaskInfo task);

        void onShareToUsers(TaskInfo task);
    }

    public Context context;
    public int type;
    public List<TaskInfo> tasks;
    public ItemActionListener listener;
    public ItemActionCallback callback;
    public int courseType;
    public GroupInfoBean groupInfo;

    public TaskListAdapter2(Context context, int type, List<TaskInfo> tasks, ItemActionListener listener, int courseType) {
        this.context = context;
        this.type = type;
        this.tasks = tasks;
        this.listener = listener;
        this.courseType = courseType;
    }

    public TaskListAdapter2(Context context, int type, List<TaskInfo> tasks, ItemActionCallback callback, int courseType) {
        this.context = context;
        this.type = type;
        this.tasks = tasks;
        this.callback = callback;
        this.courseType = courseType;
    }

    /**
     * The class space the tasks belong to; returns this adapter.
     */
    public TaskListAdapter2 withGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
        return this;
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(context).inflate(R.layout.course_item_task_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final TaskInfo task = tasks.get(position);
        holder.nameText.setText(task.getName());
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(task.getFormat_ctime())) {
            info.append(task.getFormat_ctime());
        }
        if (task.getResource_list() != null) {
            info.append(info.length() > 0 ? "  " : "").append("资源 ").append(task.getResource_list().size());
        }
        holder.infoText.setText(info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick(task);
                } else if (callback != null) {
                    callback.onItemClick(task);
                }
            }
        });
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActions(v, task);
            }
        });
    }

    public final void showActions(View anchor, final TaskInfo task) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        menu.add(0, 1, 0, "编辑");
        menu.add(0, 2, 1, "删除");
        if (listener != null) {
            menu.add(0, 3, 2, "共享");
            menu.add(0, 4, 3, "复制");
        } else {
            menu.add(0, 5, 2, "共享给群组");
            menu.add(0, 6, 3, "共享给老师");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onAction(item.getItemId(), task);
                return true;
            }
        });
        popup.show();
    }

    public final void onAction(int action, TaskInfo task) {
        if (listener != null) {
            switch (action) {
                case 1: listener.onTaskEdit(task); break;
                case 2: listener.onTaskDelete(task); break;
                case 3: listener.onTaskShare(task); break;
                case 4: listener.onTaskCopy(task); break;
                default: break;
            }
        } else if (callback != null) {
            switch (action) {
                case 1: callback.onEdit(task); break;
                case 2: callback.onDelete(task); break;
                case 5: callback.onShareToGroup(task); break;
                case 6: callback.onShareToUsers(task); break;
                default: break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    public static class TaskHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView infoText;
        public TextView moreText;

        public TaskHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.task_list2_name);
            infoText = itemView.findViewById(R.id.task_list2_info);
            moreText = itemView.findViewById(R.id.task_list2_more);
        }
    }
}
