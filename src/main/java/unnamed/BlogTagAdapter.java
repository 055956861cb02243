package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.prilemex.bloglibrary.bean.BlogTagListItemBean;

import java.util.List;

/**
 * The tag grid of the tag picker: tapping a tag flips its selected flag, which the picker reads
 * when it finishes. Selected tags show white on blue, the others dark on grey.
 */
public class BlogTagAdapter extends BaseAdapter {
    public Context context;
    public List<BlogTagListItemBean> tags;

    public BlogTagAdapter(Context context, List<BlogTagListItemBean> tags, GridView gridView) {
        this.context = context;
        this.tags = tags;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BlogTagListItemBean tag = BlogTagAdapter.this.tags.get(position);
                tag.setSelected(!tag.isSelected());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tags.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = DensityUtil.dp2px(context, 8f);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        BlogTagListItemBean tag = tags.get(position);
        textView.setText(tag.getName());
        textView.setSelected(tag.isSelected());
        textView.setTextColor(tag.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
        textView.setBackgroundColor(tag.isSelected() ? Color.parseColor("#02A2FF") : Color.parseColor("#EEEEEE"));
        return textView;
    }
}
