/*
 * List adapter whose rows each show an album title above a non-scrolling grid of prizes. getView
 * recycles row views through a ViewHolder stored as the view's tag. It copies each prize and its
 * selected flag into new sub-item beans, then installs a new PrizeAlbumAdapter on the grid,
 * passing columnCount along. A click on a grid cell reaches the outer listener as the row
 * position, the cell position and the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGivePrizeAlbumItemBean;
import com.prilemex.teach.bean.TeachGivePrizeAlbumSubItemBean;
import com.prilemex.teach.bean.TeachIndicatorsSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 适配器
 */
public class TeachGivePrizeAlbumAdapter extends BaseListAdapter<TeachGivePrizeAlbumItemBean> {

    /**
     * Read at click time, so it may be null; clicks are then ignored.
     */
    public SubItemClickListener listener;
    public int columnCount;

    public TeachGivePrizeAlbumAdapter(Context context, int columnCount, List<TeachGivePrizeAlbumItemBean> mList,
                                      SubItemClickListener listener) {
        super(context, mList);
        this.listener = listener;
        this.columnCount = columnCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A fresh row is inflated and its holder built only when there is no view to recycle; a
        // recycled view is assumed to carry the holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // applied.
            view = mInflater.inflate(R.layout.teach_give_prize_album_info, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.prizeGridView = (NoScrollGridView) view.findViewById(R.id.nsgv_prize);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TeachGivePrizeAlbumItemBean item = mListData.get(position);
        holder.titleView.setText(item.title);

        // The sub-item list and grid adapter are rebuilt on every bind, recycled rows included, so
        // each bind copies isSelected afresh from the prize beans.
        List<TeachGivePrizeAlbumSubItemBean> subItems = new ArrayList<TeachGivePrizeAlbumSubItemBean>();
        for (TeachIndicatorsSelectBean prizeItem : item.prizeList) {
            TeachGivePrizeAlbumSubItemBean sub = new TeachGivePrizeAlbumSubItemBean();
            sub.prize = prizeItem;
            sub.isSelect = prizeItem.isSelected;
            subItems.add(sub);
        }

        // Captures this bind's row position. A recycled row gets a new listener at its next bind,
        // so clicks always report the row currently shown.
        OnImageItemClickListener sublistener = new OnImageItemClickListener() {

            @Override
            public void onItemClickView(int subPosition, View view) {
                if (listener != null) {
                    listener.onItemClickSubView(position, subPosition, view);
                }
            }

            @Override
            public void onItemClickDetail(int subPosition) {

            }
        };

        PrizeAlbumAdapter subAdapter = new PrizeAlbumAdapter(mContext, columnCount, subItems, sublistener);
        holder.prizeGridView.setAdapter(subAdapter);

        return view;
    }

    /**
     * Caches the row's title and grid views, so recycled rows avoid repeated findViewById lookups.
     */
    public class ViewHolder {
        public TextView titleView;
        public NoScrollGridView prizeGridView;

    }

}
