/*
 * BaseAdapter that renders a completed-task result list from state-info beans, each of which names
 * its own row view type. getView inflates a layout per type on first use, caches the answer grid
 * or section title in a ViewHolder tag, and bindItem fills it. Rows of the five answer types get a
 * nested grid whose clicks are mapped back to the bean's answer list and passed to the
 * AnswerClickListener. The two status-info rows are static layouts with nothing bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskCompleteAnswerBean;
import com.prilemex.task.bean.TaskCompleteStateInfoBean;

import java.util.List;

public class TaskCompleteAdapter extends BaseAdapter {

    public Context context;

    public List<TaskCompleteStateInfoBean> items;

    public LayoutInflater inflater = null;

    /**
     * Receives the answer bean of a clicked grid cell; may be null, in which case clicks are
     * ignored.
     */
    public AnswerClickListener listener;

    public interface AnswerClickListener {

        void onItemClick(TaskCompleteAnswerBean bean);
    }


    public TaskCompleteAdapter(Context context, List<TaskCompleteStateInfoBean> items, AnswerClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getViewTypeCount() {
        // AdapterView sizes its view recycler from this count, so every view type constant must
        // lie in 0 to 9.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to BaseAdapter's type (0) when the list is null or the position is out of
        // range, since the lookup's exception is caught.
        int viewType = super.getItemViewType(position);
        try {
            TaskCompleteStateInfoBean bean = items.get(position);
            viewType = bean.getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        // Views are only recycled between rows of the same type, so a reused contentView already
        // holds the holder fields its type needs.
        if (contentView == null) {
            holder = new ViewHolder();
            switch (viewType) {

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_STATUS_INFO_0:
                    contentView = inflater.inflate(R.layout.task_complete_exam_state_answer_item_layout, null);
                    break;

                // The five answer-result types share one layout; only the bound data differs.
                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_1:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_result_layout, null);
                    holder.gridView = (NoScrollGridView) contentView.findViewById(R.id.gridview_no_scroll_grid);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_2:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_result_layout, null);
                    holder.gridView = (NoScrollGridView) contentView.findViewById(R.id.gridview_no_scroll_grid);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_JUDMENT_3:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_result_layout, null);
                    holder.gridView = (NoScrollGridView) contentView.findViewById(R.id.gridview_no_scroll_grid);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_FILLINBLANK_4:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_result_layout, null);
                    holder.gridView = (NoScrollGridView) contentView.findViewById(R.id.gridview_no_scroll_grid);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SHORTBLANK_5:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_result_layout, null);
                    holder.gridView = (NoScrollGridView) contentView.findViewById(R.id.gridview_no_scroll_grid);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SECTION_6:
                    contentView = inflater.inflate(R.layout.task_complete_state_answer_section_layout, null);
                    holder.titleView = (TextView) contentView.findViewById(R.id.task_complete_state_answer_section_title);
                    break;

                case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_STATUS_INFO_7:
                    contentView = inflater.inflate(R.layout.task_complete_state_1_answer_item_layout, null);
                    break;
            }
            // Each viewType must match a case above, as a fresh contentView comes only from these
            // inflations.
            contentView.setTag(holder);

        }
        // Rereading the tag covers both fresh and recycled views.
        holder = (ViewHolder) contentView.getTag();
        TaskCompleteStateInfoBean bean = items.get(position);
        bindItem(holder, viewType, bean);
        return contentView;
    }


    /**
     * Types without a case, such as the status-info rows, need no binding because their layouts
     * carry no per-item views.
     */
    public final void bindItem(ViewHolder holder, int viewType, TaskCompleteStateInfoBean bean) {
        switch (viewType) {
            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SECTION_6:
                holder.titleView.setText(bean.getSectionTitle());
                break;

            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_1:
                bindAnswerGrid(holder, bean);
                break;

            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_2:
                bindAnswerGrid(holder, bean);
                break;

            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_JUDMENT_3:
                bindAnswerGrid(holder, bean);
                break;
            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_FILLINBLANK_4:
                bindAnswerGrid(holder, bean);
                break;

            case TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SHORTBLANK_5:
                bindAnswerGrid(holder, bean);
                break;
        }
    }

    /**
     * Builds a new grid adapter on every bind, so a recycled row shows the current bean's answers
     * rather than the previous row's.
     */
    public final void bindAnswerGrid(ViewHolder holder, final TaskCompleteStateInfoBean bean) {
        TaskAnswerGridAdapter adapter = new TaskAnswerGridAdapter(context, bean.getAnswerList());
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position i is used directly as an index into the same answer list the grid
                // adapter was built from.
                TaskCompleteAnswerBean answerBean = bean.getAnswerList().get(i);
                if (listener != null) {
                    listener.onItemClick(answerBean);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (items == null) {
            return 0;
        }
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }


    /**
     * Only the field matching the row type is set; the other stays null.
     */
    public class ViewHolder {
        public TextView titleView;
        public NoScrollGridView gridView;
    }
}
