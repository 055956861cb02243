/*
 * Lists task topics as section headers (view type 0) or question rows (view type 1). Each question
 * row renders HTML content in a WebView with an optional formatted answer below it. getView
 * inflates one layout per view type, caches its views in a ViewHolder, and leaves filling to
 * bindItem, whose exceptions are swallowed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskViewTopicList;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class TaskViewTopicAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater = null;
    private List<TaskViewTopicList> topics;

    /**
     * Stores the given list itself, so later changes to it show after the adapter is notified.
     */
    public TaskViewTopicAdapter(Context context, List<TaskViewTopicList> topics) {
        this.context = context;
        this.topics = topics;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the fields for the row's view type are set: sectionTitle for type 0; content, web view
     * and answer views for type 1.
     */
    public class ViewHolder {
        TextView topicContent;//题目内容 文字版
        WebView webView;
        TextView answerText;
        TextView sectionTitle;
        TextView answerTitle;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        if(topics==null){
            return 0;
        }
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Item view types must stay below 10 for the list's view recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * Falls back to BaseAdapter's type (0) when the lookup throws, so a broken entry is treated as
     * a section header.
     */
    @Override
    public int getItemViewType(int position) {
        int ret = super.getItemViewType(position);
        try {
            ret = topics.get(position).getViewtype();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int rowType = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (rowType) {
                case 0:
                    // Inflated with a null parent, so layout parameters from the row's root
                    // element are not applied.
                    convertView = inflater.inflate(R.layout.task_view_topic_info_section_layout, null);
                    holder.sectionTitle = (TextView)convertView.findViewById(R.id.task_view_topic_section_title);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.task_view_topic_info_item_layout, null);
                    holder.topicContent = (TextView)convertView.findViewById(R.id.task_view_topic_content);
                    holder.webView = (WebView)convertView.findViewById(R.id.task_view_topic_web);
                    // The WebView takes no focus or clicks, so taps go to the list row.
                    holder.webView.setFocusable(false);
                    holder.webView.setClickable(false);
                    // Returning true consumes long presses, so the WebView's own long-press
                    // handling never runs.
                    holder.webView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return true;
                        }
                    });
                    holder.answerText = (TextView)convertView.findViewById(R.id.task_view_topic_answer);
                    holder.answerTitle = (TextView)convertView.findViewById(R.id.task_view_topic_answer_title);
                    break;
            }
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Rows are recycled per view type, so the holder always matches rowType when it is bound.
        final TaskViewTopicList item = topics.get(position);
        try {
            bindItem(holder, rowType, item);
        }catch (Exception e) {

        }
        return convertView;
    }

    private void bindItem(ViewHolder holder, int rowType, final TaskViewTopicList item) throws Exception {
        switch(rowType) {
            case 0:
                holder.sectionTitle.setText(item.getSectionTitle());
                break;
            case 1:
                String webData = item.getPaperInfo().getContent();
                // loadData treats "#" as the start of a URL fragment and would cut the HTML off
                // there, so every "#" is escaped as "%23".
                holder.webView.loadData(webData.replaceAll("#", "%23"), "text/html; charset=UTF-8", null);
                // The answer label and text appear only when the paper info has a non-empty
                // show_answer; they are hidden again otherwise, because recycled rows keep their
                // old visibility.
                if(!TextUtils.isEmpty(item.getPaperInfo().getShow_answer())) {
                    holder.answerTitle.setVisibility(View.VISIBLE);
                    holder.answerText.setVisibility(View.VISIBLE);
                    ContentFormatter formatter = new ContentFormatter();
                    holder.answerText.setText(formatter.format(context, item.getPaperInfo().getShow_answer()));
                }else{
                    holder.answerText.setVisibility(View.GONE);
                    holder.answerTitle.setVisibility(View.GONE);
                }
                break;
        }

    }
}
