package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.bloglibrary.bean.BlogTagListItemBean;

import java.util.List;

/**
 * The tag management list: each row shows the tag's name and post count, with a rename
 * (option 0) and a delete (option 1) button that go to the listener with the row's position.
 */
public class TagListAdapter extends BaseAdapter {
    public Context context;
    public List<BlogTagListItemBean> tags;
    public TagItemListener tagItemListener;

    public interface TagItemListener {
        void onTagOptionSelected(int option, int position);
    }

    public TagListAdapter(Context context, List<BlogTagListItemBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setTagItemListener(TagItemListener tagItemListener) {
        this.tagItemListener = tagItemListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        int pad = DensityUtil.dp2px(context, 12f);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        BlogTagListItemBean tag = tags.get(position);
        TextView name = new TextView(context);
        name.setText(tag.getName() + " (" + tag.getBlog_count() + ")");
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        String[] options = {"重命名", "删除"};
        for (int i = 0; i < options.length; i++) {
            final int option = i;
            TextView button = new TextView(context);
            button.setText(options[i]);
            button.setPadding(pad, 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagItemListener != null) {
                        tagItemListener.onTagOptionSelected(option, position);
                    }
                }
            });
            row.addView(button);
        }
        return row;
    }
}
