/*
 * Drives a list of vote or check-in option rows whose layout is picked per item from
 * VoteOptionInfo.getViewType. getView inflates the layout for that type on first use, stores a
 * holder as the view tag, and bindByType then fills that type's views and attaches click handlers
 * that forward to OptionListener. Type 0 is an editable option with delete, text and image clicks,
 * type 1 an add row and type 2 a check-in row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.VoteOptionInfo;

import java.util.List;

public class VoteOptionAdapter extends BaseEditAdapter {

    public LayoutInflater inflater;

    public DisplayImageOptions imageOptions;

    public Context context;

    public List<VoteOptionInfo> options;

    /**
     * May be null; every click handler checks it, so clicks are then ignored.
     */
    public OptionListener listener;

    public VoteOptionAdapter(Context context, List<VoteOptionInfo> list, OptionListener listener) {
        super();
        this.context = context;
        this.options = list;
        this.listener = listener;
        // The same drawable is passed for all three arguments of the options helper.
        this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.vote_option_img,
                R.drawable.vote_option_img, R.drawable.vote_option_img);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;
        // The type is read before inflation, so new and recycled rows follow the same layout
        // choice.
        int type = getItemViewType(position);
        // Only the holder fields for this row's type are filled and the rest stay null, which
        // works because the list only hands back a recycled view for a position of the same type.
        if (convertView == null) {
            holder = new OptionViewHolder();
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.vote_option_item_edit_layout, null);
                    holder.editContent = (TextView) convertView.findViewById(R.id.vote_option_edit_content);
                    holder.deleteButton = (TextView) convertView.findViewById(R.id.vote_option_item_btn_del);
                    holder.image = (ImageView) convertView.findViewById(R.id.vote_option_select_img);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.vote_option_item_add_layout, null);
                    holder.addButton = (TextView) convertView.findViewById(R.id.vote_option_btn_add);
                    holder.description = (TextView) convertView.findViewById(R.id.vote_option_des);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.checkin_option_item_layout, null);
                    holder.checkinContent = (TextView) convertView.findViewById(R.id.checkin_option_content);
                    holder.checkinSubContent = (TextView) convertView.findViewById(R.id.checkin_option_sub_content);
                    holder.deleteButton = (TextView) convertView.findViewById(R.id.vote_option_item_btn_del);
                    holder.resLayout = (LinearLayout) convertView.findViewById(R.id.checkin_option_item_resLayout);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, so text, image and
        // listeners always match the current position.
        bindByType(holder, type, options.get(position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Types returned by getItemViewType must stay below this count, so from 0 to 9, for the
        // list's view recycling.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // If reading the item fails, the superclass type is kept and the stack trace is printed.
        try {
            type = options.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 绑定选项
     */

    public final void bindByType(OptionViewHolder holder, int type, final VoteOptionInfo info) {
        switch (type) {
            case 0:
                bindEditOption(holder, info);
                break;
            case 1:
                bindAddOption(holder, info);

                break;
            case 2:
                bindCheckinOption(holder, info);
            default:
                break;
        }
    }


    /**
     * 绑定选项
     */

    public final void bindEditOption(OptionViewHolder holder, final VoteOptionInfo info) {
        LogUtil.d("tester", "info = " + info.toString());
        // Handlers are recreated on each bind and capture this info, so a recycled row never
        // reports a previous item.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(info);
            }
        });
        // The sub content serves as the hint, which shows only while the content text is empty.
        holder.editContent.setHint(info.getSubContent());
        holder.editContent.setText(info.getContent());
        holder.editContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(info);
                }
            }
        });
        String imgUrl = info.getImgUrl();
        // Any URL that SchemeUtil.isFileUrl rejects gets the file scheme prepended, so ImageLoader
        // loads it as a file.
        if (!SchemeUtil.isFileUrl(imgUrl)) {
            imgUrl = SchemeUtil.getFileScheme() + imgUrl;
        }

        ImageLoader.getInstance().displayImage(imgUrl, holder.image, imageOptions);
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(info);
                }
            }
        });

    }

    /**
     * 绑定添加选项
     */

    public final void bindAddOption(OptionViewHolder holder, final VoteOptionInfo info) {
        // The add row shows the sub content as its description, and its button reports onAdd
        // without an item.
        holder.description.setText(info.getSubContent());
        holder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null)
                    listener.onAdd();

            }
        });
    }

    /**
     * 绑定签到选项
     */

    public final void bindCheckinOption(OptionViewHolder holder, final VoteOptionInfo info) {
        // Check-in rows show content and sub content; delete reports onDelete, and a tap on the
        // resource layout reports onOptionClick.
        holder.checkinContent.setText(info.getContent());
        holder.checkinSubContent.setText(info.getSubContent());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(info);
            }
        });

        holder.resLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(info);

                }
            }
        });
    }

    /**
     * Callbacks for row actions; only onAdd carries no option.
     */
    public interface OptionListener {
        void onDelete(VoteOptionInfo info);

        void onAdd();

        void onImageClick(VoteOptionInfo info);

        void onOptionClick(VoteOptionInfo info);
    }

    public class OptionViewHolder {
        public TextView editContent;
        public TextView addButton;
        public TextView deleteButton;
        public TextView description;
        public TextView checkinContent;
        public TextView checkinSubContent;
        public ImageView image;
        public LinearLayout resLayout;
    }
}
