package unnamed;

import android.content.Context;
import android.view.View;

import com.prilemex.teach.bean.AdaptiveListBean;

import java.util.List;

/**
 * Rows of the adaptive learning list: one row a learning item.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class AdaptiveListAdapter extends SimpleRowAdapter<AdaptiveListBean> {

    public AdaptiveListAdapter(Context context, List<AdaptiveListBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final AdaptiveListBean item) {
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getKmapping_name());
        holder.subtitle.setText("");
        holder.extra.setText("");
    }
}
