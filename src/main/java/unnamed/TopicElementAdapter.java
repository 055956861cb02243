/*
 * Shows a list of topic items in a RecyclerView, one row each with title, description and a
 * statistics line, and hands row taps and more-button taps to ItemClickListener by position. Drag
 * moves arrive through ItemTouchListener.onItemMove and pass through moveItem and dispatchMove,
 * which tell the RecyclerView the row moved and then report it to ItemMoveListener. The items list
 * itself is not reordered in this class.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementBean;
import com.prilemex.teach.bean.TeachTopicElementItemBean;

import java.util.List;

public class TopicElementAdapter extends RecyclerView.Adapter<TopicElementAdapter.TopicElementHolder> implements ItemTouchListener {
    public List<TeachTopicElementItemBean> items;
    public Context context;
    public LayoutInflater inflater;
    public ItemClickListener listener;
    public ItemMoveListener moveListener;


    public TopicElementAdapter(Context context, List<TeachTopicElementItemBean> items, ItemClickListener listener, ItemMoveListener moveListener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.moveListener = moveListener;
    }

    /**
     * Notifies the view first and then the optional listener; with a null moveListener only the
     * on-screen move happens.
     */
    public final void dispatchMove(int fromPosition, int toPosition){
        TopicElementAdapter.this.notifyItemMoved(fromPosition, toPosition);
        if (moveListener!=null)moveListener.onMove(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(TopicElementHolder holder, final int position) {
        // The divider view is optional in the layout; it is set visible before the last-row check
        // because a recycled holder may have been hidden as a previous last row.
        if (holder.specView!=null){
            holder.specView.setVisibility(View.VISIBLE);
            if (position==(items.size()-1)) holder.specView.setVisibility(View.GONE);//最后一个不显示横线
        }
        // A null info still yields a row, filled with placeholder texts instead of staying blank.
        TeachTopicElementBean info = items.get(position).info;
        if (info!=null){
            holder.nameView.setText(info.title);
            holder.descView.setText(info.description);
            // e.g. counts 3, 5 and 2 show "3个人参与 5个文件 2条互动".
            holder.statView.setText(info.partake_user_count+"个人参与 "+
                    info.achievement_count+"个文件 "+
                    info.comment_count+"条互动");
        }else {
            holder.nameView.setText("标题为空");
            holder.descView.setText("描述为空");
            holder.statView.setText("统计为空");
        }
        // New listeners are set on every bind, replacing those left from the row the holder showed
        // before.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)listener.onItemClickDetail(position);
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)listener.onItemClickView(position,v);
            }
        });

    }

    @Override
    public TopicElementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; getItemViewType only keeps recycling pools
        // separate per viewType.
        View view = inflater.inflate(R.layout.teach_adapter_topic_element_info,parent,false);
        return new TopicElementHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items!=null)return items.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    public static class TopicElementHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public View specView;
        public TextView nameView;
        public TextView descView;
        public TextView statView;
        public ImageView moreButton;
        public TopicElementHolder(View itemView) {
            super(itemView);
            container = (LinearLayout)itemView.findViewById(R.id.ll_container);
            specView = itemView.findViewById(R.id.v_spec);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            descView = (TextView)itemView.findViewById(R.id.tv_desc);
            statView = (TextView)itemView.findViewById(R.id.tv_stat);
            moreButton = (ImageView)itemView.findViewById(R.id.iv_more);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveItem(fromPosition,toPosition);
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * 移动事项
     * @param fromPosition
     * @param toPosition
     */
    public final void moveItem(final int fromPosition, final int toPosition){
        dispatchMove(fromPosition,toPosition);
    }

}
