package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderListBean;
import com.prilemex.teach.bean.TeachWealthOrderListItemBean;

import java.util.List;

/**
 * Rows of the exchange cart (view mode 3: tick, goods, price and a quantity with minus and plus)
 * and of the goods order list (view mode 4: goods, price and order state); a row of view type 2 is
 * a gap. Taps go to the {@link CartItemListener}; each screen handles the ones it needs.
 */
public class ShoppingCartAdapter extends BaseAdapter {

    public interface CartItemListener {
        default void onItemCheckChanged(int position) {
        }

        default void onItemClickDetail(int position) {
        }

        default void onIncrease(int position) {
        }

        default void onReduce(int position) {
        }

        default void onItemHighlight(int position) {
        }

        default void onItemRemoved(int position) {
        }

        default void onItemUpdated(int position) {
        }
    }

    public Context context;
    public List<TeachWealthOrderListItemBean> items;
    public CartItemListener listener;
    public LayoutInflater inflater;

    public ShoppingCartAdapter(Context context, List<TeachWealthOrderListItemBean> items, CartItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType == TeachWealthOrderListItemBean.VIEW_TYPE_SPACE ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TeachWealthOrderListItemBean item = items.get(position);
        if (getItemViewType(position) == 1) {
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.base_listview_space_5_layout, parent, false);
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_shopping_cart_goods, parent, false);
            holder = new ViewHolder();
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.goodsInfo = (TextView) convertView.findViewById(R.id.tv_goods_info);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
            holder.countLayout = convertView.findViewById(R.id.ll_count);
            holder.reduceView = (TextView) convertView.findViewById(R.id.tv_reduce);
            holder.increaseView = (TextView) convertView.findViewById(R.id.tv_increase);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String imageUrl = null;
        if (item.viewMode == TeachWealthOrderListItemBean.VIEW_MODE_CAT && item.mCartGoodsListBean != null) {
            TeachStudentWealthCommodityCartGoodsListBean cart = item.mCartGoodsListBean;
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(item.isChecked ? R.drawable.base_icon_select_circle_check
                    : R.drawable.base_icon_select_circle_uncheck);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.goodsNum.setText(String.valueOf(cart.commodity_nr));
            if (cart.infos != null) {
                holder.goodsName.setText(cart.infos.name);
                holder.goodsPrice.setText(String.valueOf(cart.infos.price));
                holder.goodsInfo.setText(cart.infos.type_name);
                if (cart.infos.resource_list != null && cart.infos.resource_list.size() > 0) {
                    imageUrl = cart.infos.resource_list.get(0).url;
                }
            }
        } else if (item.mGoodsOrderListBean != null) {
            TeachStudentWealthPhysicalGoodsOrderListBean order = item.mGoodsOrderListBean;
            holder.checkIcon.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.reduceView.setVisibility(View.GONE);
            holder.increaseView.setVisibility(View.GONE);
            holder.goodsNum.setText("x" + order.commodity_nr);
            holder.goodsPrice.setText(order.total_price + (TextUtils.isEmpty(item.name) ? "" : " " + item.name));
            holder.goodsInfo.setText(order.order_info == null ? "" : order.order_info.status_string);
            if (order.goods_info != null) {
                holder.goodsName.setText(order.goods_info.name);
                if (order.goods_info.resource_list != null && order.goods_info.resource_list.size() > 0) {
                    imageUrl = order.goods_info.resource_list.get(0).url;
                }
            }
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.with(context).load(imageUrl).into(holder.goodsImage);
        } else {
            holder.goodsImage.setImageDrawable(null);
        }

        if (item.viewMode == TeachWealthOrderListItemBean.VIEW_MODE_CAT) {
            holder.reduceView.setVisibility(View.VISIBLE);
            holder.increaseView.setVisibility(View.VISIBLE);
        }
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCheckChanged(position);
                }
            }
        });
        holder.reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReduce(position);
                }
            }
        });
        holder.increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIncrease(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView checkIcon;
        public ImageView goodsImage;
        public TextView goodsName;
        public TextView goodsPrice;
        public TextView goodsInfo;
        public TextView goodsNum;
        public View countLayout;
        public TextView reduceView;
        public TextView increaseView;
    }
}
