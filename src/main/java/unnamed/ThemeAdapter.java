package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.IndicatorsSymbolBean;
import com.prilemex.teach.bean.TeachGrowthThemeItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the growth theme list: the theme's symbol, its name and whether it is the chosen one
 * (is_select 1).
 */
public class ThemeAdapter extends BaseAdapter {
    public Context context;
    public List<TeachGrowthThemeItemBean> items;

    public ThemeAdapter(Context context, List<TeachGrowthThemeItemBean> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.teach_growth_theme_item, null);
            holder = new ViewHolder();
            holder.symbolView = (ImageView) convertView.findViewById(R.id.growth_theme_item_symbol);
            holder.nameView = (TextView) convertView.findViewById(R.id.growth_theme_item_name);
            holder.selectView = (ImageView) convertView.findViewById(R.id.growth_theme_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndicatorsSymbolBean info = items.get(position).info;
        holder.nameView.setText(info.name);
        if (info.level_info != null && !TextUtils.isEmpty(info.level_info.symbol_url)) {
            Picasso.with(context).load(info.level_info.symbol_url).into(holder.symbolView);
        } else {
            holder.symbolView.setImageDrawable(null);
        }
        holder.selectView.setImageResource(info.is_select == 1 ? R.drawable.base_icon_select_circle_check : R.drawable.base_icon_select_circle_uncheck);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView symbolView;
        public TextView nameView;
        public ImageView selectView;
    }
}
