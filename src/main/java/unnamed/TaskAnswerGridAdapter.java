/*
 * Grid adapter showing one cell per answer bean, with the cell's label and background taken from
 * the bean. getView inflates a cell only when no recycled view is given, and keeps its TextView
 * and the background it was inflated with in a holder stored as the view's tag. bindAnswer then
 * writes the bean into that holder. Keeping the original background lets a recycled cell be reset
 * when its new answer has no resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskCompleteAnswerBean;

import java.util.List;

public class TaskAnswerGridAdapter extends BaseAdapter {
    public Context context;
    public List<TaskCompleteAnswerBean> answers;

    public LayoutInflater inflater = null;

    public TaskAnswerGridAdapter(Context context,
                                 List<TaskCompleteAnswerBean> answers) {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 把答案的值给视图
     */
    public final void bindAnswer(TaskAnswerViewHolder viewHolder, TaskCompleteAnswerBean answer) {
        // 默认把题号索引显示
        viewHolder.contentText.setText("" + answer.getAnswerNum());

        // A non-empty topic number replaces the answer number set just above. For example, answer
        // number 3 with topic number "3a" shows "3a", while a null or empty topic number leaves
        // "3".
        if (answer.getTopicNo() != null && answer.getTopicNo().length() > 0) {
            viewHolder.contentText.setText(answer.getTopicNo());
        }

        // 设置背景资源
        if (answer.getResId() > 0) {
            // Only positive IDs are applied; otherwise the view gets back the background it was
            // inflated with.
            viewHolder.contentText.setBackgroundResource(answer.getResId());
        } else {
            viewHolder.contentText.setBackgroundDrawable(viewHolder.defaultBackground);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        if (answers == null) {
            return 0;
        }

        return answers.size();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TaskAnswerViewHolder taskAnswerViewHolder;
        if (convertView == null) {
            taskAnswerViewHolder = new TaskAnswerViewHolder();
            convertView = inflater.inflate(R.layout.task_complete_answer_grid_item_layout,
                    null);
            taskAnswerViewHolder
                    .contentText = (TextView) convertView
                    .findViewById(R.id.task_complete_grid_item_txtContent);
            // Captured only on first inflation, before bindAnswer can change it, so it is always
            // the layout's own background.
            taskAnswerViewHolder.defaultBackground = taskAnswerViewHolder.contentText.getBackground();
            convertView.setTag(taskAnswerViewHolder);
        } else {
            taskAnswerViewHolder = (TaskAnswerViewHolder) convertView
                    .getTag();
        }

        // Runs for new and recycled cells alike, so the text and background are rewritten on every
        // bind.
        bindAnswer(taskAnswerViewHolder, answers.get(index));

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    public class TaskAnswerViewHolder {
        public TextView contentText;
        public Drawable defaultBackground;
    }
}
