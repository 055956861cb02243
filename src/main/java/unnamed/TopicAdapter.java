/*
 * Shows exam topics in a RecyclerView, each row with a numbered type name, HTML content in a
 * WebView and an extra-info line. Drag callbacks reorder the rows by swapping list entries and
 * announcing the move. Every row uses one layout and one ViewHolder type, so binding can cast
 * safely.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.db.domain.TopicInfo;
import com.ixmeno.attach.R;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		ItemTouchListener {
	public Context context;
	public LayoutInflater inflater;
	public List<TopicInfo> topics = null;
	public OnStartDragListener listener;
	public int mode;

	public TopicAdapter(Context context, List<TopicInfo> topics, OnStartDragListener listener, int mode) {
		this.context = context;
		this.topics = topics;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return topics == null ? 0 : topics.size();
	}

	@Override
	public void onItemDismiss(int position) {
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Each drag step swaps the two entries and reports the move, so data and display stay in
		// the same order; dragging row 0 to row 2 takes two steps, 0↔1 then 1↔2.
		Collections.swap(topics, fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													   int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
		// only so the layout params resolve.
		View view = inflater.inflate(R.layout.select_exam_topic_preview_item_topic,
				parent, false);
		RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		TopicInfo topic = topics.get(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		// 绑定条目
		bindTopic(viewHolder, topic, position);
	}

	/**
	 * 绑定条目
	 */
	public final void bindTopic(ViewHolder holder, TopicInfo topic, int position) {
		// Rows are numbered from one, so position 0 shows "1. " followed by the type name.
		holder.titleView.setText((position + 1) + ". "
				+ topic.getTypeName());
		// The WebView takes no focus or clicks, so touches go to the row and the drag handling.
		holder.contentView.setFocusable(false);
		holder.contentView.setClickable(false);
		holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes long presses, so the WebView's own long-press handling
				// does not run.
				return true;
			}
		});
		// The content is loaded as HTML text with the charset given in the MIME type, and no
		// encoding argument.
		holder.contentView
				.loadData(topic.getContent(), "text/html; charset=UTF-8", null);
		
		String ext = topic.getExtInfo();
		holder.extView.setText(ext);
		
		// funcLayout is hidden whatever the mode, 1 or any other value.
		switch (mode) {
		case 1:
			holder.funcLayout.setVisibility(View.GONE);
			break;
		default:
			holder.funcLayout.setVisibility(View.GONE);
			break;
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public WebView contentView;
		public TextView extView;
		public LinearLayout funcLayout;

		/**
		 * The child views are looked up once, when the holder is built, and reused at each bind.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			extView = (TextView) itemView.findViewById(R.id.topic_ext_tv);
			contentView = (WebView) itemView
					.findViewById(R.id.topic_content_wv);
			funcLayout = (LinearLayout) itemView.findViewById(R.id.func_ll);
		}

	}

}
