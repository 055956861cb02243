/*
 * Binds a list of operation items to RecyclerView rows showing an image and a name, and reports
 * drag moves and taps on a row's image or delete view to an ItemActionListener. The adapter keeps
 * the caller's list and swaps entries in it on moves, so the caller sees the new order. Both tap
 * handlers read the holder's position at click time, and the clicked view tells the listener which
 * control was hit.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.applibrary.R;
import com.prilemex.applibrary.bean.OperationLinkBean;
import com.prilemex.applibrary.bean.OperationManageItemBean;
import com.prilemex.applibrary.bean.OperationMetaBean;

import java.util.Collections;
import java.util.List;

public class OperationManageAdapter extends RecyclerView.Adapter<OperationManageAdapter.ItemViewHolder> implements ItemTouchAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The caller's list, reordered in place by onItemMove; a null list shows no rows.
     */
    public List<OperationManageItemBean> items;
    public ItemActionListener listener;

    public OperationManageAdapter(Context context, List<OperationManageItemBean> items, ItemActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps the two entries, moves the row on screen, then reports both positions. A swap matches
     * a move only for adjacent positions such as 2 and 3. Returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (null != listener) {
            listener.onItemChanged(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * The image is loaded with Glide from the meta bean's face value and the name is set from it.
     * Each bind installs fresh click listeners that look up the row's position only when clicked.
     */
    @Override
    public void onBindViewHolder(final OperationManageAdapter.ItemViewHolder holder, final int position) {
        OperationLinkBean linkBean = items.get(position).info;
        if (null != linkBean) {
            OperationMetaBean item = linkBean.info;
            if (null != item) {
                Glide.with(context).load(item.face).into(holder.faceView);
                holder.nameView.setText(item.name);
            }
        }
        if (null != holder.faceView) {
            holder.faceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is used instead of the bound position, so a row moved
                    // since binding reports where it is now; NO_POSITION is ignored.
                    int current = holder.getAdapterPosition();
                    if (null != listener && current != RecyclerView.NO_POSITION) {
                        listener.onItemAction(current, view);
                    }
                }
            });
        }
        if (null != holder.deleteView) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current = holder.getAdapterPosition();
                    if (null != listener && current != RecyclerView.NO_POSITION) {
                        listener.onItemAction(current, view);
                    }
                }
            });
        }
    }

    /**
     * The row is inflated against the parent without attaching it, since RecyclerView attaches it
     * itself.
     */
    @Override
    public OperationManageAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.operation_manage_adapter_info, parent, false);
        return new OperationManageAdapter.ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    /**
     * The three views are looked up once per holder; the bind checks faceView and deleteView for
     * null before adding listeners.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView deleteView;
        public ImageView faceView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            faceView = itemView.findViewById(R.id.iv_face);
            nameView = itemView.findViewById(R.id.tv_name);
            deleteView = itemView.findViewById(R.id.tv_del);
        }
    }
}
