/*
 * List adapter that shows one icon per prize growth-value item and picks the selected or default
 * image URL from the item's isSelect flag. Rows are recycled through a ViewHolder kept as the view
 * tag, and Picasso loads the chosen image into that holder's icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachSetPrizeGrowthValueItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PrizeGrowthValueAdapter extends BaseListAdapter<TeachSetPrizeGrowthValueItemBean>  {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the view's tag is reused.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.teach_set_prize_growth_value_adapter_info,null);
            holder.icon=(ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        TeachSetPrizeGrowthValueItemBean bean = mListData.get(position);

        Picasso.with(mContext).load( bean.isSelect ? bean.selectUrl:bean.defaultUrl).into(holder.icon);

        return convertView;
    }

    public PrizeGrowthValueAdapter(Context context, List<TeachSetPrizeGrowthValueItemBean> list) {
        super(context, list);
    }

    public class ViewHolder {
         public ImageView icon;
    }
}
