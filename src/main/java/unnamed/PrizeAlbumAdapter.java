package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGivePrizeAlbumSubItemBean;

import java.util.List;

/**
 * One album's prizes as grid cells (icon, title, growth value); a selected prize is shown on a
 * highlighted cell. A tap on a cell reports its position to the listener.
 */
public class PrizeAlbumAdapter extends BaseAdapter {

    public Context context;
    public int columnCount;
    public List<TeachGivePrizeAlbumSubItemBean> items;
    public OnImageItemClickListener listener;
    public LayoutInflater inflater;

    public PrizeAlbumAdapter(Context context, int columnCount, List<TeachGivePrizeAlbumSubItemBean> items,
                             OnImageItemClickListener listener) {
        this.context = context;
        this.columnCount = columnCount;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_prize_album_grid, parent, false);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_prize_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_prize_name);
        TextView valueView = (TextView) convertView.findViewById(R.id.tv_prize_value);

        TeachGivePrizeAlbumSubItemBean item = items.get(position);
        if (item.prize != null) {
            nameView.setText(item.prize.title);
            valueView.setText(item.prize.growth_value > 0 ? "+" + item.prize.growth_value : "" + item.prize.growth_value);
            if (!TextUtils.isEmpty(item.prize.face_url)) {
                ImageLoader2.with(context).load(item.prize.face_url).into(iconView);
            } else {
                ImageLoader2.with(context).clear(iconView);
            }
        } else {
            nameView.setText("");
            valueView.setText("");
            ImageLoader2.with(context).clear(iconView);
        }
        convertView.setBackgroundColor(item.isSelect ? Color.parseColor("#FFE3F2FD") : Color.WHITE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });
        return convertView;
    }
}
