/*
 * Binds each AI answer result to a row showing the paper name above a grid of its topics. Tapping
 * a topic opens the attachment study screen for that topic's paper, and tapping the row's
 * container shows or hides the grid. Per-row expanded state lives in toggledPositions, keyed by
 * list position, and setItems clears it whenever it supplies a new list. Each row's grid
 * visibility is derived from the layout's default visibility, inverted when that position is
 * marked as toggled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.view.ScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AdaptiveStuAttachmentStudyActivity;
import com.prilemex.teach.bean.AiAnswerResultDataBean;

import java.util.List;

public class AiAnswerResultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AiAnswerResultDataBean> items;
    private DisplayImageOptions imageOptions;
    /**
     * A true entry means the row's grid is shown opposite to its layout default; positions never
     * stored read as false.
     */
    private SparseBooleanArray toggledPositions = new SparseBooleanArray();

    public AiAnswerResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.teach_ai_default_back, R.drawable.teach_ai_default_back, R.drawable.teach_ai_default_back);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.teach_class_ai_answer_result_list_item_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.ai_answer_result_list_text);
            holder.gridView = (ScrollGridView) convertView.findViewById(R.id.ai_answer_result_list_gridview);
            holder.gridContainer = (RelativeLayout) convertView.findViewById(R.id.ai_answer_result_list_relative);
            // Captured once when the row is inflated, before any binding changes it, so a recycled
            // view still knows the layout's original state.
            holder.gridDefaultVisibility = holder.gridView.getVisibility();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AiAnswerResultDataBean resultDataBean = items.get(position);
        // A recycled view carries the previous row's visibility, so it is recomputed here; for
        // example, with a VISIBLE default and position 3 toggled, row 3 shows its grid as GONE.
        if (toggledPositions.get(position)) {
            holder.gridView.setVisibility(holder.gridDefaultVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            holder.gridView.setVisibility(holder.gridDefaultVisibility);
        }
        holder.titleView.setText(resultDataBean
                .getPaper_info()
                .getName());
        // A fresh topic adapter is built on every bind, so the grid shows the topics of the
        // current position rather than those of the row the view was recycled from.
        final AiAnswerTopicAdapter topicAdapter = new AiAnswerTopicAdapter(context);
        holder.gridView.setAdapter(topicAdapter);
        topicAdapter.setTopics(items
                .get(position)
                .getTopic_info());
        topicAdapter.notifyDataSetChanged();
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int topicPosition, long id) {
                Intent newIntent = new Intent(context, AdaptiveStuAttachmentStudyActivity.class);
                newIntent.putExtra("user_id", "" + UserSession.getInstance().getUid());
                newIntent.putExtra("user_name", "" + UserSession.getInstance().getNickName());
                // The tapped topic is found from the row position captured when this row was bound
                // plus the grid position, and that topic's paper answer supplies the paper id.
                newIntent.putExtra("attachment_id", "" + items
                        .get(position).getTopic_info()
                        .get(topicPosition).getPaper_answer()
                        .getPaper_id());
                newIntent.putExtra("attachment_type", "30");
                newIntent.putExtra("finish_flag", "1");
                newIntent.putExtra("review_flag", "1");
                context.startActivity(newIntent);
            }
        });
        final ViewHolder finalHolder = holder;
        holder.gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the current visibility are flipped together so that a later rebind
                // of this position reproduces what the user sees now.
                toggledPositions.put(position, !toggledPositions.get(position));
                if (finalHolder.gridView.getVisibility() == View.VISIBLE) {
                    finalHolder.gridView.setVisibility(View.GONE);

                } else {
                    finalHolder.gridView.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    /**
     * Expanded states are cleared because positions in the old list no longer refer to the same
     * items.
     */
    public void setItems(List<AiAnswerResultDataBean> items) {
        this.items = items;
        toggledPositions.clear();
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

    public class ViewHolder {
        public TextView titleView;
        public ScrollGridView gridView;
        public RelativeLayout gridContainer;
        public int gridDefaultVisibility;
    }
}
