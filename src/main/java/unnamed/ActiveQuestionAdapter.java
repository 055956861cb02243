/*
 * Turns a list of PublishActiveInfo items into list rows and adds two view types to the parent
 * adapter: 18 for question topics and 17 for topic parts. getView first lets the parent build or
 * reuse a row. It inflates its own layout only when the parent returns null, and keeps the
 * looked-up views in a holder stored as the view tag. Each bind runs the parent's bindItem and
 * then the topic or part binding. Delete taps and topic taps go to the OnTopicActionListener
 * passed to the constructor.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.db.domain.QuestionTopic;
import com.base.library.db.domain.TopicPart;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.TopicOption;

import java.util.List;

public class ActiveQuestionAdapter extends ActiveItemAdapter {

    /**
     * The items and the item listener go to the parent; listener2 receives the topic events raised
     * by rows built in this class.
     */
    public ActiveQuestionAdapter(Context context, List<PublishActiveInfo> items, OnItemActionListener listener,OnTopicActionListener listener2) {
        super(context, items, listener);
        this.listener2 = listener2;
    }

    /**
     * onTopicDelete is raised from the extraText view of a row, and onTopicClick from the
     * extraLayout of a topic row.
     */
    public static interface OnTopicActionListener{
        public void onTopicDelete(QuestionTopic topic);
        public void onTopicClick(QuestionTopic topic);
    }

    public OnTopicActionListener listener2;

    /**
     * An empty subclass that gives getView a concrete holder to create for new rows of type 17 or
     * 18.
     */
    public class ActiveViewHolder extends ViewHolder{

    }

    @Override
    public void bindItem(ViewHolder holder, int position, PublishActiveInfo item) throws Exception {
        super.bindItem(holder, position, item);
        // getView passes the view type in the position argument, so this switch picks the binding
        // by type: 18 binds a question topic and 17 a topic part.
        switch (position){
            case 18:
                bindTopicItem(holder,item);
                break;
            case 17:
                bindPartItem(holder,item);
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If the parent throws, the failure is logged and convertView keeps the value that was
        // passed in.
        try {
            convertView = super.getView(position, convertView, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ActiveViewHolder();
            // Both layouts fill the same holder fields, so the shared bind code can use them. Only
            // the topic layout sets resLayout.
            switch (viewType) {
                case 18:
                    convertView = inflater.inflate(R.layout.active_question_list_topic_layout, null);
                    holder.sectionTitle = convertView.findViewById(R.id.active_question_list_topic_title);
                    holder.resLayout = convertView.findViewById(R.id.active_question_list_topic_resLayout);
                    holder.contentText = convertView.findViewById(R.id.active_question_list_topic_content);
                    holder.extraLayout = convertView.findViewById(R.id.active_question_list_topic_res_content);
                    holder.extraText = convertView.findViewById(R.id.active_question_list_topic_btn_delete);
                    break;
                case 17:
                    convertView = inflater.inflate(R.layout.active_question_list_part_layout, null);
                    holder.sectionTitle = convertView.findViewById(R.id.active_question_list_part_section);
                    holder.contentText = convertView.findViewById(R.id.active_question_list_part_content);
                    holder.extraLayout = convertView.findViewById(R.id.active_question_list_topic_part);
                    holder.extraText = convertView.findViewById(R.id.active_question_list_topic_btn_delete);
                    break;
            }

            // The holder is stored on the view, so a recycled row takes it back in the else branch
            // without repeating the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // a is final so the click listener can capture it. The listener is replaced on every bind,
        // so a recycled row always reports its current item.
        final PublishActiveInfo a = items.get(position);
        View extraText = holder.extraText;

        if (extraText != null){
            extraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionTopic questionTopic = a.getQuestionTopic();
                        listener2.onTopicDelete(questionTopic);
                }
            });
        }

        try {
            bindItem(holder, viewType, a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Renders a topic by its type string. "4" shows a paragraph note under a fixed heading. "3"
     * shows an open question with a numbered heading and its text. Any other value is treated as a
     * choice question, whose options are parsed from JSON into rows.
     */
    public final void bindTopicItem(ViewHolder holder, PublishActiveInfo item) {
        QuestionTopic topic = item.getQuestionTopic();
        if(topic.getTopicType().equals("4")){
            holder.contentText.setVisibility(View.VISIBLE);
            holder.sectionTitle.setText("段落说明");
            holder.contentText.setText(topic.getTopicTitle());
            holder.resLayout.removeAllViews();
            holder.resLayout.setVisibility(View.GONE);
        }else{
            // Example: topic number 3 of type "2" gets the heading "Q3【多选】" followed by its title.
            // Any type other than "2", "3" or "4" is labelled 单选.
            long cur = topic.getTopicNum();
            if(topic.getTopicType().equals("3")){//开放题
                String cs = "Q%s【开放题】";
                String s = String.format(cs,""+cur);

                holder.contentText.setVisibility(View.VISIBLE);
                holder.sectionTitle.setText(s);
                holder.contentText.setText(topic.getTopicTitle());
                holder.resLayout.removeAllViews();
                holder.resLayout.setVisibility(View.GONE);
            }else{
                String option = topic.getTopicType().equals("2")?"多选":"单选";
                String cs = "Q%s【%s】%s";
                String s = String.format(cs,""+cur,option,topic.getTopicTitle());
                holder.sectionTitle.setText(s);

                holder.contentText.setVisibility(View.GONE);
                //list
                try {
                    // Option rows are rebuilt on each bind. A parse or inflate error is logged and
                    // leaves resLayout as it stands at that point.
                    holder.resLayout.setVisibility(View.VISIBLE);
                    List<TopicOption> options = parseOptions(topic.getTopicOption());
                    holder.resLayout.removeAllViews();
                    for (TopicOption op : options){
                        View view = inflater.inflate(R.layout.active_topic_option_item_layout,null);
                        holder.resLayout.addView(view);
                        TextView tv = view.findViewById(R.id.active_topic_option_item_content);
                        tv.setText(op.getContent());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // This is set after every branch so that all topic types report clicks. The null check
        // lets the adapter run without a topic listener.
        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener2 != null){
                    listener2.onTopicClick(topic);
                }
            }
        });
    }

    /**
     * Shows the section title of the item and the content of the part. The empty listener makes
     * extraLayout clickable but does nothing, so part rows raise no click event.
     */
    public final void bindPartItem(ViewHolder holder, PublishActiveInfo item) {
        TopicPart part = item.getTopicPrat();
        holder.sectionTitle.setText(item.getSectionTitle());
        holder.contentText.setText(part.getContent());
        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The TypeToken keeps the List element type for Gson. Malformed JSON throws, and bindTopicItem
     * catches it.
     */
    public final List<TopicOption> parseOptions(String option){
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(option,new TypeToken<List<TopicOption>>(){}.getType());
    }
}
