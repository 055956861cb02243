package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectExamTopicBean;
import com.ixmeno.attach.bean.TopicBean;

import java.util.List;

/**
 * The rows of the exam topic picker, by the item's view type: a spacer line, an entry row that
 * switches the source, a section title, and a topic with its pick mark.
 */
public class SelectExamTopicAdapter extends BaseAdapter {
	public Context context;
	public List<SelectExamTopicBean> items;
	public LayoutInflater inflater;

	public SelectExamTopicAdapter(Context context, List<SelectExamTopicBean> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectExamTopicBean item = items.get(position);
		switch (item.getViewType()) {
			case SelectExamTopicBean.VIEW_TYPE_ENTRY:
			case SelectExamTopicBean.VIEW_TYPE_TITLE:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.select_exam_topic_item_title, parent, false);
				}
				((TextView) convertView.findViewById(R.id.title_tv)).setText(item.getTitle());
				return convertView;
			case SelectExamTopicBean.VIEW_TYPE_TOPIC:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.select_exam_topic_item_topic, parent, false);
				}
				TopicBean topic = item.getTopic();
				((CheckBox) convertView.findViewById(R.id.topic_selected_cb)).setChecked(item.isSelected());
				((TextView) convertView.findViewById(R.id.title_tv)).setText(topic.getType());
				((TextView) convertView.findViewById(R.id.topic_content_tv)).setText(
						topic.getContent() == null ? "" : Html.fromHtml(topic.getContent()));
				((TextView) convertView.findViewById(R.id.topic_ext_tv)).setText(
						topic.getGrade_name() + "  难易度:" + topic.getDifficulty());
				return convertView;
			default:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.select_exam_topic_item_line, parent, false);
				}
				return convertView;
		}
	}
}
