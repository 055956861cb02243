package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TaskAnswerBean;
import com.prilemex.task.bean.course.CourseExamTaskBean;

import java.util.List;

/**
 * The questions of a micro-lesson exercise. A row with a section title is a heading; a question
 * row shows its text; the row that holds the question's options shows its title and the answer
 * chosen so far, and its button asks the listener for an answer. Once the answer sheet has been
 * shown, the rows only show the answers.
 */
public class ExamTaskAdapter extends BaseAdapter {

    public interface OnAnswerListener {
        void onAnswer(CourseExamTaskBean courseExamTaskBean);
    }

    public Context context;
    public List<CourseExamTaskBean> items;
    public OnAnswerListener listener;
    public boolean sheetShown;

    public ExamTaskAdapter(Context context, List<CourseExamTaskBean> items, OnAnswerListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSheetShown(boolean sheetShown) {
        this.sheetShown = sheetShown;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CourseExamTaskBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_exam_task2, parent, false);
        }
        final CourseExamTaskBean item = items.get(position);
        TextView section = convertView.findViewById(R.id.exam_task_section);
        View topic = convertView.findViewById(R.id.exam_task_topic);
        boolean answerable = item.getAnswerList() != null; // the item that holds its question's options
        if (!TextUtils.isEmpty(item.getSectionTitle()) && !answerable) {
            section.setText(item.getSectionTitle());
            section.setVisibility(View.VISIBLE);
            topic.setVisibility(View.GONE);
            return convertView;
        }
        section.setVisibility(View.GONE);
        topic.setVisibility(View.VISIBLE);
        PaperInfoBean exam = item.getExamInfo();
        String content = answerable ? item.getSectionTitle() : exam != null && exam.getContent() != null ? exam.getContent() : "";
        ((TextView) convertView.findViewById(R.id.exam_task_content)).setText(Html.fromHtml(content));

        TextView answerView = convertView.findViewById(R.id.exam_task_answer);
        if (!answerable) {
            answerView.setVisibility(View.GONE);
            return convertView;
        }
        answerView.setVisibility(View.VISIBLE);
        TaskAnswerBean answer = item.getAnswerBean();
        String chosen = answer != null ? answer.getOptionName() : null;
        if (sheetShown) {
            answerView.setText(TextUtils.isEmpty(chosen) ? "未作答" : "我的答案：" + chosen);
            answerView.setOnClickListener(null);
        } else {
            answerView.setText(TextUtils.isEmpty(chosen) ? "选择答案" : "我的答案：" + chosen);
            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnswer(item);
                    }
                }
            });
        }
        return convertView;
    }
}
