package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetUserTopicListForPaperRetBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TopicUserAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's answers to an exercise paper (exam getUserTopicListForPaper for the "paper_id" and
 * "user_id" arguments): each question with the answer given, the right answer and whether it
 * was right (is_correct 1 right, 2 wrong, 3 partly right).
 */
public class ExerciseResultFragment extends BaseFragment2 {

    public ListView listView;
    public View emptyView;
    public final List<PaperInfoBean> topics = new ArrayList<>();
    public ResultAdapter adapter;
    public int paperId;
    public int userId;

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_exercise_list;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            paperId = args.getInt("paper_id", 0);
            userId = args.getInt("user_id", 0);
        }
        listView = view.findViewById(R.id.exercise_list);
        emptyView = view.findViewById(R.id.exercise_empty);
        adapter = new ResultAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        new ApiRequest<>(new JsonCallback<GetUserTopicListForPaperRetBean>() {
            @Override
            public void onSuccess(GetUserTopicListForPaperRetBean response) {
                showTopics(response.getData());
            }

            @Override
            public void onError(String message, GetUserTopicListForPaperRetBean response) {
                showTopics(null);
                ErrorHandler.showException(getActivity(), new ServerFailedException("201", message));
            }

            @Override
            public void onFailure(String message, GetUserTopicListForPaperRetBean response) {
                showTopics(null);
                ErrorHandler.showException(getActivity(), new ServerFailedException("202", message));
            }
        }, GetUserTopicListForPaperRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getUserTopicListForPaper(UserSession.getInstance().getToken(), "" + paperId, "" + userId),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void showTopics(List<PaperInfoBean> data) {
        topics.clear();
        if (data != null) {
            topics.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public static String resultText(String isCorrect) {
        if ("1".equals(isCorrect)) {
            return "正确";
        } else if ("2".equals(isCorrect)) {
            return "错误";
        } else if ("3".equals(isCorrect)) {
            return "部分正确";
        }
        return "未批改";
    }

    public class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_exercise_row, parent, false);
            }
            PaperInfoBean topic = topics.get(position);
            convertView.findViewById(R.id.exercise_row_logo).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.exercise_row_index)).setText((position + 1) + ".");
            String content = topic.getContent() != null ? topic.getContent() : "";
            ((TextView) convertView.findViewById(R.id.exercise_row_title)).setText(Html.fromHtml(content));
            TopicUserAnswerBean answer = topic.getUser_answer();
            String given = answer != null && answer.getSubmit_answer() != null ? answer.getSubmit_answer() : "";
            String right = answer != null && answer.getRight_answer() != null ? answer.getRight_answer() : "";
            ((TextView) convertView.findViewById(R.id.exercise_row_info)).setText("我的答案：" + given + "  正确答案：" + right);
            String isCorrect = answer != null ? answer.getIs_correct() : null;
            TextView value = convertView.findViewById(R.id.exercise_row_value);
            value.setText(resultText(isCorrect));
            value.setTextColor(Color.parseColor("1".equals(isCorrect) ? "#3CB371" : "2".equals(isCorrect) ? "#F25A5A" : "#999999"));
            return convertView;
        }
    }
}
