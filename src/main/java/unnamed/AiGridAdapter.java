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
import com.prilemex.teach.bean.AiGridDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a photographed answer sheet: each cell shows the page's picture (once taken) and
 * its page label, marked when the page has been recognised (paper_status "1").
 */
public class AiGridAdapter extends BaseAdapter {

    public Context context;
    public List<AiGridDetailBean> items = new ArrayList<>();
    public LayoutInflater inflater;

    public AiGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<AiGridDetailBean> items) {
        this.items = items == null ? new ArrayList<AiGridDetailBean>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_grid_cell, parent, false);
        }
        AiGridDetailBean bean = items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
        String label = bean.getPage() == null ? "" : bean.getPage();
        if ("1".equals(bean.getPaper_status())) {
            label += " 已识别";
        }
        textView.setText(label);
        if (!TextUtils.isEmpty(bean.getPaper_img_url())) {
            ImageLoader2.with(context).load(bean.getPaper_img_url()).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
