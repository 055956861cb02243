/*
 * ListView adapter showing one order detail per row: goods image, name, summary and count, plus
 * order code, time and paid price. getView reuses recycled rows through a ViewHolder stored in the
 * view tag, so the findViewById lookups run only when a row is first inflated. orderList is stored
 * as given, so the caller changes it and then calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderDetailBean;

import java.util.List;

public class TeachOrderDetailAdapter extends BaseAdapter {

    public Context context;
    public List<TeachStudentWealthPhysicalGoodsOrderDetailBean> orderList;
    public LayoutInflater inflater;
    public DisplayImageOptions displayOptions ;

    public TeachOrderDetailAdapter(Context context, List<TeachStudentWealthPhysicalGoodsOrderDetailBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        inflater = LayoutInflater.from(context) ;
        // Built once, with default_avatar passed for all three images, and reused for every row.
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    /**
     * Holds one row's views; the static getters and setters read and write the same public fields.
     */
    public static class ViewHolder {
        public ImageView goodsImage;
        public TextView  goodsNameView;
        public TextView  goodsInfoView;
        public TextView  goodsNumView;

        public TextView  orderIdView;
        public TextView  orderTimeView;
        public TextView  goodsPriceView;

        public static ImageView getGoodsImage(ViewHolder holder) {
            return holder.goodsImage;
        }

        public static TextView getGoodsInfo(ViewHolder holder) {
            return holder.goodsInfoView;
        }

        public static TextView getGoodsName(ViewHolder holder) {
            return holder.goodsNameView;
        }

        public static TextView getGoodsNum(ViewHolder holder) {
            return holder.goodsNumView;
        }

        public static TextView getOrderId(ViewHolder holder) {
            return holder.orderIdView;
        }

        public static TextView getGoodsPrice(ViewHolder holder) {
            return holder.goodsPriceView;
        }

        public static TextView getOrderTime(ViewHolder holder) {
            return holder.orderTimeView;
        }

        public static void setGoodsImage(ViewHolder holder,ImageView goodsImage) {
            holder.goodsImage = goodsImage;
        }

        public static void setGoodsInfo(ViewHolder holder,TextView goodsInfoView) {
            holder.goodsInfoView = goodsInfoView;
        }

        public static void setGoodsName(ViewHolder holder,TextView goodsNameView) {
            holder.goodsNameView = goodsNameView;
        }

        public static void setGoodsNum(ViewHolder holder,TextView goodsNumView) {
            holder.goodsNumView = goodsNumView;
        }

        public static void setOrderId(ViewHolder holder,TextView orderIdView) {
            holder.orderIdView = orderIdView;
        }

        public static void setGoodsPrice(ViewHolder holder,TextView goodsPriceView) {
            holder.goodsPriceView = goodsPriceView;
        }

        public static void setOrderTime(ViewHolder holder,TextView orderTimeView) {
            holder.orderTimeView = orderTimeView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder() ;
            // Inflated with a null parent, so no parent layout params are applied; the ListView
            // attaches the returned row itself.
            convertView = inflater.inflate(R.layout.teach_wealth_order_detail_list_item_info,null) ;

            ViewHolder.setGoodsImage(holder,(ImageView)convertView.findViewById(R.id.iv_goods_img)) ;

            ViewHolder.setGoodsName(holder,(TextView)convertView.findViewById(R.id.tv_goods_name)) ;
            ViewHolder.setGoodsInfo(holder,(TextView)convertView.findViewById(R.id.tv_goods_info)) ;
            ViewHolder.setGoodsNum(holder,(TextView)convertView.findViewById(R.id.tv_goods_num)) ;

            ViewHolder.setOrderId(holder,(TextView)convertView.findViewById(R.id.tv_order_id));
            ViewHolder.setOrderTime(holder,(TextView)convertView.findViewById(R.id.tv_order_time));
            ViewHolder.setGoodsPrice(holder,(TextView)convertView.findViewById(R.id.tv_goods_price));

            // Storing the holder in the tag lets a recycled convertView skip the lookups and take
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be within orderList, and data_goods and data_order must be non-null, or
        // binding throws.
        TeachStudentWealthPhysicalGoodsOrderDetailBean order = orderList.get(position) ;

        LogUtil.debug("LJQT",order.toString()) ;

        ViewHolder.getGoodsName(holder).setText(order.data_goods.name);
        ViewHolder.getGoodsInfo(holder).setText(order.data_goods.abstractX);
        // Concatenating with "" hands setText text, so the count is displayed as written.
        ViewHolder.getGoodsNum(holder).setText(""+order.data_goods.commodity_nr);

        ViewHolder.getOrderTime(holder).setText(order.data_order.format_ctime);
        ViewHolder.getOrderId(holder).setText(order.data_order.pay_code);

        ViewHolder.getGoodsPrice(holder).setText(""+order.data_order.pay_price);

        List<TeachStudentWealthPhysicalGoodsOrderDetailBean.DataGoodsBean.ResourceListBean> resourceList = order.data_goods.resource_list;

        // Only the first resource's url is loaded; with a null or empty list, no image load is
        // started for this row.
        if(resourceList != null && !resourceList.isEmpty()) {
            String url = resourceList.get(0).url;
            ImageLoader.getInstance().displayImage(url, ViewHolder.getGoodsImage(holder),displayOptions);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }
}
