/*
 * Feeds a ListView with growth-rank rows built from a list of item beans. Each bean's view type
 * selects one of three layouts: a user row with avatar, name, correct and failed values and a
 * prize button; a 1-unit divider; or a 5-unit spacer. Recycled views carry a ViewHolder in their
 * tag, and only user rows are bound with data. Taps on the prize button are reported to the
 * ItemClickListener with the row position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoListItemBean;

import java.util.List;

public class GrowthRankAdapter2 extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports no rows.
     */
    public List<OrgTeachGrowthRankInfoListItemBean> items;
    public ItemClickListener listener;

    /**
     * For divider and spacer rows every field stays null, since only the user-row layout fills
     * them.
     */
    public class ViewHolder {
        public CircularImageView logo;
        public TextView name;
        public TextView correctValue;
        public TextView failedValue;
        public SuperTextView givePrize;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public GrowthRankAdapter2(Context context, List<OrgTeachGrowthRankInfoListItemBean> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * ListView requires every getItemViewType result to be below this count, so bean view types
     * must stay under 30.
     */
    @Override
    public int getViewTypeCount() {
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type 0 is kept if reading the bean's type throws, for example when
        // the position is outside the list.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        int viewType = getItemViewType(position);
        // ListView hands back a recycled view only for the same view type, so the holder found in
        // its tag matches this layout.
        if (view == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO:
                    view = inflater.inflate(R.layout.teach_org_growth_rank_info_list_item_layout, null);
                    holder.logo = (CircularImageView) view.findViewById(R.id.civ_logo);
                    holder.name = (TextView) view.findViewById(R.id.tv_name);
                    holder.correctValue = (TextView) view.findViewById(R.id.tv_correct_value);
                    holder.failedValue = (TextView) view.findViewById(R.id.tv_failed_value);
                    holder.givePrize = (SuperTextView) view.findViewById(R.id.stv_give_prize);
                    break;
                case OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_LINE:
                    view = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_SPACE:
                    view = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrgTeachGrowthRankInfoListItemBean itemBean = items.get(position);
        switch (viewType) {
            case OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO:
                OrgTeachGrowthRankInfoBean infoBean = itemBean.getInfoBean();
                if (infoBean != null) {
                    if (infoBean.getUser() != null) {
                        ImageLoader.getInstance().displayImage(infoBean.getUser().getLogo(), holder.logo);
                        holder.name.setText(infoBean.getUser().getName());
                    }
                    // Correct values are shown with a leading plus sign, failed values as the bare
                    // number.
                    holder.correctValue.setText("+" + infoBean.getCorrect_values());
                    holder.failedValue.setText("" + infoBean.getFailed_values());
                    // The click listener is set again on each bind, so a recycled button reports
                    // the position it now shows, not the one it was created for.
                    holder.givePrize.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener passed to the constructor may be null; taps are then
                            // ignored.
                            if (listener != null) {
                                listener.onItemClick(position);
                            }
                        }
                    });
                }
                break;
        }
        return view;
    }
}
