/*
 * Builds the rows of a publish form in a ListView from a list of BlogPublishViewBean, picking one
 * of nine layouts by each bean's view type. getView inflates a layout and caches its child views
 * in a ViewHolder stored as the row's tag, and bindView then copies the bean's values into those
 * views; recycled rows skip the inflate and are only rebound. The beans are shared state: the
 * switch row toggles its bean and redraws all rows, and the edit row writes typed text back into
 * its bean through a TextWatcher. That watcher is kept on the EditText's tag so it can be detached
 * when the row is reused.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogPublishViewBean;

import java.util.List;

public class PublishViewAdapter extends BaseAdapter {


    public Context context;
    public LayoutInflater inflater = null;
    /**
     * Held by reference, not copied: the switch and edit rows change beans in this list, so the
     * caller sees the edits without any callback.
     */
    public List<BlogPublishViewBean> items;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    public PublishViewAdapter(Context context, List<BlogPublishViewBean> t) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = t;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);

    }

    /**
     * ListView keeps a recycle pool per view type and expects getItemViewType to return values
     * from 0 to this count minus one, so every bean view type must lie between 0 and 29.
     */
    @Override
    public int getViewTypeCount() {
        return 30;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read straight from the bean; getView switches on it to choose the layout,
        // and bindView switches on it again to fill the views.
        return items.get(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        int viewType = getItemViewType(position);
        // ListView only hands back a convertView that was built for the same view type, so a
        // recycled row's tag holds a ViewHolder with the fields this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            // Each case looks up only the views its layout binds; the other ViewHolder fields stay
            // null, and the space and line layouts need none.
            switch (viewType) {
                case BlogPublishViewBean.VIEW_TYPE_EDIT:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_edit, null);
                    holder.contentEdit = (EditText) convertView.findViewById(R.id.content_et);
                    holder.wordCountView = (TextView) convertView.findViewById(R.id.content_word_nr_tv);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_TEXT_SWITCH:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_switch, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    holder.switchView = (ImageView) convertView.findViewById(R.id.img_switch);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC3:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_text_desc3, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_RESOURCE:
                    convertView = inflater.inflate(R.layout.blog_item_resource, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_file_name);
                    holder.fileTypeView = (ImageView) convertView.findViewById(R.id.img_file_type);
                    holder.fileSizeView = (TextView) convertView.findViewById(R.id.txt_file_size);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_TEXT_MARK:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_mark, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    holder.tagView = (TextView) convertView.findViewById(R.id.txt_desc);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC1:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_text_desc1, parent, false);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC2:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_text_desc2, parent, false);
                    holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_SPACE:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_space, parent, false);
                    break;
                case BlogPublishViewBean.VIEW_TYPE_LINE:
                    convertView = inflater.inflate(R.layout.blog_item_publish_view_line, parent, false);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for fresh and recycled rows alike, so bindView has to set every value a row
        // shows rather than rely on what the view held before.
        final BlogPublishViewBean bean = items.get(position);
        bindView(position, bean, holder);
        return convertView;
    }

    /**
     * Space and line rows have no case here because they carry no data.
     */
    public final void bindView(int position, final BlogPublishViewBean bean, final ViewHolder holder) {

        switch (bean.getViewType()) {

            case BlogPublishViewBean.VIEW_TYPE_RESOURCE:
                holder.titleView.setText(bean.getmResourceInfoBean().getName());
                holder.fileSizeView.setText(bean.getmResourceInfoBean().getSize());
                bean.getmResourceInfoBean().getFace();
                break;
            case BlogPublishViewBean.VIEW_TYPE_TEXT_SWITCH:
                holder.titleView.setText(bean.getTitle());
                holder.switchView.setImageResource(bean.isSwitchOn() ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                // The listener is replaced on every bind, so after recycling a click toggles the
                // bean now shown, not the one the row showed earlier.
                holder.switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean state = bean.isSwitchOn();
                        state = !state;
                        bean.setSwitchOn(state);
                        // Redrawing all rows makes bindView run again and pick the icon from the
                        // new switch state.
                        notifyDataSetChanged();
                    }
                });
                break;
            case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC3:
                holder.titleView.setText(bean.getTitle());
                break;
            case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC1:
                holder.titleView.setText(bean.getTitle());
                holder.descView.setText(bean.getDesc());
                break;
            case BlogPublishViewBean.VIEW_TYPE_TEXT_DESC2:
                holder.titleView.setText(bean.getTitle());
                holder.descView.setText(bean.getDesc());
                break;
            case BlogPublishViewBean.VIEW_TYPE_TEXT_MARK:
                holder.titleView.setText(bean.getTitle());
                // Joining with an empty string turns the tag count into text, so TextView.setText
                // never reads it as a resource id.
                holder.tagView.setText("" + bean.getTagNum());
                break;
            case BlogPublishViewBean.VIEW_TYPE_EDIT:
                // A reused EditText still carries the watcher of the bean it showed before;
                // without removing it, the setText below would write this bean's text into that
                // other bean, and watchers would pile up.
                if (holder.contentEdit.getTag() instanceof TextWatcher)
                    holder.contentEdit.removeTextChangedListener((TextWatcher) holder.contentEdit.getTag());
                holder.contentEdit.setHint(bean.getHint());
                String content = bean.getContent();
                // Null and empty content both show an empty box and a count such as 0/200 when the
                // maximum is 200.
                if (TextUtils.isEmpty(content)) {
                    holder.contentEdit.setText("");
                    holder.wordCountView.setText("0" + "/" + bean.getMaxContentLength());
                } else {
                    holder.contentEdit.setText("" + content);
                    holder.wordCountView.setText(content.length() + "/" + bean.getMaxContentLength());
                }
                // Created and attached only after the text has been set, so filling the box from
                // the bean does not echo back into it.
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        String content = holder.contentEdit.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            bean.setContent(content);
                            // Past the maximum the counter shows the overflow as a negative
                            // number: with a maximum of 100, 105 characters give remain -5 and the
                            // text -5/100, while 80 characters show 80/100. The content is still
                            // stored in full.
                            if (content.length() > bean.getMaxContentLength()) {
                                int remain = bean.getMaxContentLength() - content.length();
                                holder.wordCountView.setText(remain + "/" + bean.getMaxContentLength());
                            } else {
                                holder.wordCountView.setText(content.length() + "/" + bean.getMaxContentLength());
                            }
                        } else {
                            bean.setContent("");
                            holder.wordCountView.setText("0" + "/" + bean.getMaxContentLength());
                        }
                    }
                };
                holder.contentEdit.addTextChangedListener(contentWatcher);
                // Kept on the EditText's tag so the next bind of this view can find and remove it.
                holder.contentEdit.setTag(contentWatcher);
                break;
        }
    }

    /**
     * One per inflated row, reached through the row's tag; only the fields that the row's view
     * type looks up are set.
     */
    public class ViewHolder {

        public TextView titleView, descView, tagView, wordCountView, fileSizeView;
        public EditText contentEdit;
        public ImageView switchView, fileTypeView;
    }
}
