/*
 * ListView adapter for a prize list that mixes three row kinds: user rows, line separators and
 * spacers, chosen by each item's view type. User rows show avatar, name and growth value, and they
 * report give-prize and get-coin taps by position to a PrizeListener. Holders are kept in view
 * tags so recycled rows skip the lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.SuperTextView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachHandringPrizeItemBean;

import java.util.List;

public class PrizeAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<TeachHandringPrizeItemBean> items;
    /**
     * May be null, in which case taps on the buttons are ignored.
     */
    public PrizeListener listener;

    /**
     * Both callbacks get the adapter position, that is, the index into items.
     */
    public interface PrizeListener {
        void onGivePrize(int position);

        void onGetCoin(int position);
    }

    public PrizeAdapter(Context context, List<TeachHandringPrizeItemBean> items, PrizeListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // By the BaseAdapter contract, each value from getItemViewType must be between 0 and this
        // count minus 1.
        return 3 * 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the base-class type when items is null or the index lookup throws.
        int type = super.getItemViewType(position);
        try {
            type = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int viewType = getItemViewType(position);
        final ViewHolder holder;
        // Only a new view is inflated by type. The ListView hands back recycled views of the same
        // type, so the holder in the tag matches the layout.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case TeachHandringPrizeItemBean.VIEW_TYPE_USER:
                    convertView = inflater.inflate(R.layout.teach_handring_prize_item_user_layout, null);
                    holder.avatar = convertView.findViewById(R.id.civ_logo);
                    holder.nameView = convertView.findViewById(R.id.tv_name);
                    holder.growthValueView = convertView.findViewById(R.id.tv_growth_value);
                    holder.givePrizeButton = convertView.findViewById(R.id.stv_give_prize);
                    holder.getCoinButton = convertView.findViewById(R.id.stv_get_coin);
                    break;
                // Separator and spacer rows keep a holder whose fields stay null; they are never
                // bound.
                case TeachHandringPrizeItemBean.VIEW_TYPE_LINE:
                    convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachHandringPrizeItemBean.VIEW_TYPE_SPACE:
                    convertView = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
            }
            // The tag is set for every row kind so the getTag cast on reuse always finds a holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 填充数据
        TeachHandringPrizeItemBean itemBean = items.get(position);
        // Switches on the item's own view type, which equals viewType unless getItemViewType fell
        // back to the base value.
        switch (itemBean.getViewType()) {
            case TeachHandringPrizeItemBean.VIEW_TYPE_USER:
                UserInfoBean userInfo = itemBean.getUserInfo();
                // With no user info the row's views are not updated.
                if (userInfo != null) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userInfo.getLogo(), holder.avatar);
                    holder.nameView.setText(userInfo.getName());
                    String symbol = "";
                    // Only a positive value gets the "x" prefix: 3 shows "x3", 0 shows "0" and -2
                    // shows "-2".
                    if (userInfo.getGrowth_values()>0) {
                        symbol = "x";
                    }
                    holder.growthValueView.setText(symbol + userInfo.getGrowth_values());
                    // Listeners are set again on every bind, so a recycled row reports its current
                    // position, not the one it was created for.
                    holder.givePrizeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGivePrize(position);
                            }
                        }
                    });
                    holder.getCoinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGetCoin(position);
                            }
                        }
                    });
                }
                break;
            case TeachHandringPrizeItemBean.VIEW_TYPE_LINE:
            case TeachHandringPrizeItemBean.VIEW_TYPE_SPACE:
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null list gives zero rows.
        if (items != null) {
            size = items.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable across list changes.
        return position;
    }

    public class ViewHolder {
        public CircularImageView avatar;
        public TextView nameView;
        public TextView growthValueView;
        public SuperTextView givePrizeButton;
        public SuperTextView getCoinButton;
    }
}
