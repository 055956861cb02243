/*
 * Backs a list of student goods rows. Each bean's viewType picks either an info row or a spacer
 * row. getView inflates a layout only when no recycled view is given, caches the child views in a
 * ViewHolder stored as the view's tag, then binds the bean's text, two images loaded through
 * Universal Image Loader, and click handlers. The handlers forward the row position to the
 * OnGoodsActionListener. The "全部商品" tag appears only on position 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;

import java.util.List;

/**
 * 学生商品列表Adapter
 */
public class StudentGoodsAdapter extends BaseAdapter {

    public Context context;
    /** 列表数据 */
    public List<TeachStudentWealthUserGoodsListBean> items;
    public LayoutInflater inflater;
    /**
     * Built once in the constructor and shared by both image loads, with default_avatar passed for
     * all three image arguments.
     */
    public DisplayImageOptions imageOptions;

    /**
     * May be null; every click handler checks it before calling.
     */
    public OnGoodsActionListener listener;

    /**
     * Callbacks receive the adapter position, so the listener looks up the bean in its own copy of
     * the list.
     */
    public interface OnGoodsActionListener {
        void onItemClickDetail(int position);

        void onBuyClick(int position);
    }

    public StudentGoodsAdapter(Context context, List<TeachStudentWealthUserGoodsListBean> items,
                               OnGoodsActionListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        int errorImg = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(errorImg, errorImg,
                errorImg);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 to 29, so every bean's
        // viewType must fall in that range.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // If items is null or the position is out of range, the exception is printed and
        // BaseAdapter's default type is returned instead.
        int itemViewType = super.getItemViewType(position);
        try {
            itemViewType = items.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemViewType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView asks for no rows.
        return (items == null ? 0 : items.size());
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 is an info row; every other type is inflated as a spacer whose holder fields
            // all stay null.
            switch (itemViewType) {
                case TeachStudentWealthUserGoodsListBean.VIEW_TYPE_NORMAL:
                    convertView = inflater.inflate(R.layout.teach_wealth_st_center_item_info, null);
                    holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
                    holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.authorView = (TextView) convertView.findViewById(R.id.tv_autor);
                    holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.addButton = (ImageView) convertView.findViewById(R.id.img_btn_add);
                    holder.itemImage = (ImageView) convertView.findViewById(R.id.img_item);
                    holder.grossIcon = (ImageView) convertView.findViewById(R.id.iv_gross_icon);
                    break;
                case TeachStudentWealthUserGoodsListBean.VIEW_TYPE_SPACE:
                default: {
                    convertView = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                }

                break;
            }
            convertView.setTag(holder);
        } else {
            // ListView only passes a convertView created for the same view type, so the cached
            // holder matches this layout.
            holder = (ViewHolder) convertView.getTag();
        }
        final TeachStudentWealthUserGoodsListBean item = items.get(position);
        switch (itemViewType) {
            case TeachStudentWealthUserGoodsListBean.VIEW_TYPE_NORMAL:
                holder.tagView.setText("全部商品");
                holder.nameView.setText(item.name);
                holder.authorView.setText(item.abstractX);
                holder.priceView.setText(item.price + "");

                // The first resource_list entry supplies the item image; a null or empty list
                // throws here.
                String url = item.resource_list.get(0).url;
                ImageLoader.getInstance().displayImage(url,holder.itemImage,imageOptions);

                String currenty_url = item.currenty_url;
                ImageLoader.getInstance().displayImage(currenty_url,holder.grossIcon,imageOptions);

                // The listener is replaced on every bind, so a recycled view reports its current
                // position rather than the one it was created for.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBuyClick(position);
                        }
                    }
                });
                // Both branches are needed because recycled views keep their old visibility. For
                // example, the view first built for row 0 and reused at row 7 would still show the
                // tag without the GONE call.
                if (position!=0){
                    holder.tagView.setVisibility(View.GONE);
                }
                if (position==0){
                    holder.tagView.setVisibility(View.VISIBLE);
                }
                break;

        }
        // Spacer rows leave layoutContainer null, so they get no detail click.
        if (holder.layoutContainer != null) {
            holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDetail(position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Children are found once at inflation, so later binds skip findViewById.
     */
    public class ViewHolder {

        public TextView nameView;
        public TextView authorView;
        public ImageView itemImage;
        public ImageView grossIcon;
        public TextView priceView;
        public ImageView addButton;
        public LinearLayout layoutContainer;
        public TextView tagView;
    }

}
