/*
 * List adapter for a topic-creation form whose rows differ by the item's viewType. getView
 * inflates the layout for that type and keeps a ViewHolder in the view's tag. bindItemView then
 * fills the row from the item and wires listeners that report the row position to StatusListener.
 * Face rows report clicks, and the name row reports each text change. Description, auth, date and
 * user rows show a title and a value, and report taps on the row.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicCreateItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopicCreateAdapter extends BaseListAdapter<TeachTopicCreateItemBean> {

    /**
     * May be null; every callback checks it before use.
     */
    public StatusListener listener;

    public TopicCreateAdapter(Context mContext, List<TeachTopicCreateItemBean> mListData, StatusListener listener) {
        super(mContext, mListData);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only the holder fields for this type's layout are set, and the others stay null.
            // bindItemView reads just the fields for the item's type.
            holder = new ViewHolder();
            TeachTopicCreateItemBean item = mListData.get(position);
            switch (item.viewType) {
                // Line and space rows are spacers: they set no holder fields, and bindItemView
                // does nothing for them.
                case TeachTopicCreateItemBean.VIEW_TYPE_LINE:
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachTopicCreateItemBean.VIEW_TYPE_SPACE:
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case TeachTopicCreateItemBean.VIEW_TYPE_FACE:
                    convertView = mInflater.inflate(R.layout.teach_adapter_topic_create_face, null);
                    holder.faceView = (ImageView) convertView.findViewById(R.id.iv_face);
                    break;
                case TeachTopicCreateItemBean.VIEW_TYPE_NAME:
                    convertView = mInflater.inflate(R.layout.teach_adapter_topic_create_edit, null);
                    holder.contentEdit = (EditText) convertView.findViewById(R.id.et_content);
                    break;
                case TeachTopicCreateItemBean.VIEW_TYPE_DESC:
                case TeachTopicCreateItemBean.VIEW_TYPE_AUTH:
                case TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE:
                case TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER:
                    convertView = mInflater.inflate(R.layout.teach_adapter_topic_create_set_value, null);
                    holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.valueView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
            }
            convertView.setTag(holder);
        } else {
            // A recycled view brings its earlier holder.
            holder = (ViewHolder) convertView.getTag();
        }

        bindItemView(position, holder);

        return convertView;
    }

    /**
     * Each listener captures the position passed in, so callbacks report the row as it was last
     * bound.
     */
    public final void bindItemView(final int position, final ViewHolder holder) {
        final TeachTopicCreateItemBean item = mListData.get(position);
        switch (item.viewType) {
            case TeachTopicCreateItemBean.VIEW_TYPE_FACE:
                // An empty URL skips loading, so the view keeps whatever image it already shows.
                if (!TextUtils.isEmpty(item.faceUrl)) {
                    Picasso.with(mContext).load(item.faceUrl).into(holder.faceView);
                }
                holder.faceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClickView(position, v);
                        }
                    }
                });
                break;
            case TeachTopicCreateItemBean.VIEW_TYPE_NAME:
                // The previous watcher is kept in the EditText's tag. It is removed before setText
                // so loading this item's text does not fire it and report under an old position.
                if (holder.contentEdit.getTag() instanceof TextWatcher)
                    holder.contentEdit.removeTextChangedListener((TextWatcher) holder.contentEdit.getTag());
                // Text and hint are set before the new watcher is added, so binding itself never
                // calls onStatusChanged.
                holder.contentEdit.setText(item.content);
                holder.contentEdit.setHint(item.hint);
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = holder.contentEdit.getText().toString();

                        // Both branches report the current text, and an empty field sends an empty
                        // string.
                        if (!TextUtils.isEmpty(content)) {
                            if (listener != null) {
                                listener.onStatusChanged(position, content);
                            }
                        } else {
                            if (listener != null) {
                                listener.onStatusChanged(position, "");
                            }
                        }
                    }
                };
                holder.contentEdit.addTextChangedListener(contentWatcher);
                // Keeps the watcher in the tag so the next bind of this view can remove it.
                holder.contentEdit.setTag(contentWatcher);

                break;
            case TeachTopicCreateItemBean.VIEW_TYPE_DESC:
            case TeachTopicCreateItemBean.VIEW_TYPE_AUTH:
            case TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE:
            case TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER:
                holder.titleView.setText(item.title);
                // An unset value shows a fixed placeholder text instead.
                if (TextUtils.isEmpty(item.content)) {
                    holder.valueView.setText("\u70b9\u51fb\u8bbe\u7f6e");
                } else {
                    holder.valueView.setText(item.content);
                }
                // Tapping anywhere in the container reports the position to onItemClickDetail.
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClickDetail(position);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Holds the child views for whichever layout the row inflated, so only that layout's fields
     * are non-null.
     */
    public class ViewHolder {
        public ImageView faceView;
        public EditText contentEdit;
        public LinearLayout containerLayout;
        public TextView titleView;
        public TextView valueView;
    }
}
