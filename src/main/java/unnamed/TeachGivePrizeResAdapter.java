package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGivePrizeResItemBean;

import java.util.List;

/**
 * The pictures, videos and recordings attached to a prize before it is given: preview, name and
 * a delete button; a tap on the delete button or the row goes to the listener.
 */
public class TeachGivePrizeResAdapter extends BaseListAdapter<TeachGivePrizeResItemBean> {

    public ItemClickListener listener;

    public TeachGivePrizeResAdapter(Context context, List<TeachGivePrizeResItemBean> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_item_give_prize_res, parent, false);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_title);
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_del);

        UploadResource resource = mListData.get(position).resource;
        nameView.setText(resource == null ? "" : resource.getUploadName());
        String preview = resource == null ? null
                : (TextUtils.isEmpty(resource.getUploadFace()) ? resource.getUploadUrl() : resource.getUploadFace());
        if (!TextUtils.isEmpty(preview)) {
            ImageLoader2.with(mContext).load(preview).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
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
}
