package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseTaskItemBean;

import java.util.Collections;
import java.util.List;

/**
 * Rows of a lesson task: section rows (viewType 4) with show/hide, add and more buttons, each
 * followed by its resource rows (viewType 5) with a more button. A resource row whose needHide is
 * set is collapsed. Button taps go to the listener's onItemClickView, row taps to
 * onItemClickDetail. Rows can be dragged to another place.
 */
public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemAdapter.ItemHolder> implements ItemTouchListener {
    public Context context;
    public List<TeachCourseTaskItemBean> items;
    public ItemClickListener listener;

    public TaskItemAdapter(Context context, List<TeachCourseTaskItemBean> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TeachCourseTaskItemBean.VIEW_TYPE_SECTION
                ? R.layout.teach_item_course_task_section : R.layout.teach_item_course_task_resource;
        return new ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        TeachCourseTaskItemBean item = items.get(position);
        if (item.viewType == TeachCourseTaskItemBean.VIEW_TYPE_SECTION) {
            holder.title.setText(item.section == null ? "" : item.section.name);
            holder.showButton.setText(item.needHide ? "展开" : "收起");
            bindClick(holder, holder.showButton);
            bindClick(holder, holder.addButton);
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            holder.title.setText(item.resource == null ? "" : item.resource.title);
            holder.type.setText(item.resource == null || item.resource.resource_type_name == null
                    ? "" : item.resource.resource_type_name);
            holder.itemView.setVisibility(item.needHide ? View.GONE : View.VISIBLE);
            holder.itemView.getLayoutParams().height = item.needHide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        bindClick(holder, holder.moreButton);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindClick(final ItemHolder holder, View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView type;
        public TextView showButton;
        public TextView addButton;
        public TextView moreButton;

        public ItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.task_item_title);
            type = (TextView) itemView.findViewById(R.id.task_item_type);
            showButton = (TextView) itemView.findViewById(R.id.iv_show_res);
            addButton = (TextView) itemView.findViewById(R.id.iv_add_res);
            moreButton = (TextView) itemView.findViewById(R.id.iv_more);
        }
    }
}
