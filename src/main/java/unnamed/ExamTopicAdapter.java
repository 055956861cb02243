/*
 * Backs a list of exam topics, showing each topic's sequence number inside a ring and an optional
 * mark icon chosen from the first character of its answer's is_correct string. getView reuses rows
 * through a holder stored as the view tag and restyles every row on every call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskExamAttachementStatTopicBean;

import java.util.List;

public class ExamTopicAdapter extends BaseAdapter {
	public Context context;
	public List<TaskExamAttachementStatTopicBean> topics;
	public LayoutInflater inflater = null;

	public ExamTopicAdapter(Context context,
			List<TaskExamAttachementStatTopicBean> list) {
		super();
		this.context = context;
		this.topics = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any.
		return topics == null ? 0 : topics.size();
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
		TopicViewHolder holder = null;
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = inflater.inflate(
					R.layout.task_exam_attachment_stat_topic_view, null);
			holder.sequenceText = (TextView) convertView
					.findViewById(R.id.sequence_tv);
			holder.markImage = (ImageView) convertView
					.findViewById(R.id.mark_iv);

			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		TaskExamAttachementStatTopicBean bean = topics.get(position);
		// Appending an empty string turns the sequence into text, so setText gets a CharSequence
		// and never treats the value as a resource id.
		holder.sequenceText.setText(bean.getSequence() + "");
		// A topic without stat info or answer info is styled like an unanswered one: mark hidden
		// and the 999999 ring.
		if (bean.getStatInfo() == null
				|| bean.getStatInfo().getAnswer_info() == null) {
			// INVISIBLE keeps the icon's layout space, unlike GONE.
			holder.markImage.setVisibility(View.INVISIBLE);
			holder.sequenceText.setBackground(context.getResources()
					.getDrawable(R.drawable.base_shape_ring_999999));
		} else {
			String isCorrect = bean.getStatInfo().getAnswer_info()
					.getIs_correct();
			LogUtil.warn("TaskExamAttachementStatTopicAdapter", "isCorrect = " + isCorrect);
			// Only the first character decides the style: null, empty or '0' is unanswered, '1'
			// correct, '2' wrong, and anything else, e.g. '3', partly right. Each branch sets both
			// visibility and background, so a recycled row keeps nothing from its previous topic.
			if (TextUtils.isEmpty(isCorrect) || isCorrect.substring(0, 1).equals("0")) {
				// 未答题
				holder.markImage.setVisibility(View.INVISIBLE);
				holder.sequenceText.setBackground(context.getResources()
						.getDrawable(R.drawable.base_shape_ring_999999));
			} else if (isCorrect.substring(0, 1).equals("1")) {
				// 正确
				holder.markImage.setVisibility(View.VISIBLE);
				holder.markImage.setImageResource(R.drawable.task_mark_topic_right);
				holder.sequenceText
						.setBackground(context.getResources().getDrawable(
								R.drawable.base_shape_ring_44e1ce));
			} else if (isCorrect.substring(0, 1).equals("2")) {
				// 错误
				holder.markImage.setVisibility(View.VISIBLE);
				holder.markImage
						.setImageResource(R.drawable.task_mark_topic_wrong);
				holder.sequenceText
						.setBackground(context.getResources().getDrawable(
								R.drawable.base_shape_ring_fe6c6c));
			} else {
				// 部分正确
				holder.markImage.setVisibility(View.VISIBLE);
				holder.markImage
						.setImageResource(R.drawable.task_mark_topic_part_right);
				holder.sequenceText
						.setBackground(context.getResources().getDrawable(
								R.drawable.base_shape_ring_fcab53));
			}
		}

		return convertView;
	}

	public class TopicViewHolder {
		public TextView sequenceText;
		public ImageView markImage;
	}
}
