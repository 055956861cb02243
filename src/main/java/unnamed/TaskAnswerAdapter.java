/*
 * Lists the answer options of a task, one text row per TaskAnswerBean. Rows are recycled through a
 * ViewHolder tag, and chosen options are marked through the TextView's selected state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskAnswerBean;

import java.util.List;

public class TaskAnswerAdapter extends BaseAdapter
{
    private Context context;
    private List<TaskAnswerBean> answers;
    private LayoutInflater inflater = null;

    public TaskAnswerAdapter(Context context,List<TaskAnswerBean> answers)
    {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // A null list means no rows.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int i)
    {
        // There is no clamping here; i must be a valid index.
        return answers.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        TaskAnswerAdapter.ViewHolder holder = null;
        if (view == null)
        {
            holder = new TaskAnswerAdapter.ViewHolder();
            view = inflater.inflate(R.layout.paper_info_answer_item_layout, null);
            holder.optionText = (TextView) view.findViewById(R.id.paper_info_answer_item_optionName);
            view.setTag(holder);
        }
        else
        {
            holder = (TaskAnswerAdapter.ViewHolder) view.getTag();
        }
        TaskAnswerBean answerBean = answers.get(i);
        bindView(holder,answerBean);
        return view;
    }

    private void bindView(TaskAnswerAdapter.ViewHolder holder, TaskAnswerBean answerBean)
    {

        // Only an isSelected value of 1 sets the selected state; any other value clears it. A
        // recycled row could otherwise keep an earlier option's selection.
        if(answerBean.getIsSelected() == 1)
        {
            holder.optionText.setSelected(true);
        }else
        {
            holder.optionText.setSelected(false);
        }

        holder.optionText.setText(answerBean.getOptionName());
    }


    /**
     * Holds the single option TextView, so rebinding skips findViewById.
     */
    class ViewHolder
    {
        public TextView optionText;
    }
}
