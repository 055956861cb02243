/*
 * Builds the rows of a form-like list from PublishActiveInfo items. Each item reports a view type;
 * getView inflates the matching layout and caches its child views in a ViewHolder, and bindItem
 * passes the row to one of the bind methods. Edit rows write typed text back into the same
 * PublishActiveInfo objects through configEditText callbacks, so the items list also holds the
 * form's state. Select, section and switch rows report taps through OnItemActionListener, and
 * errors raised while binding or editing are shown through ErrorHandler.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.common.ex.ServerFailedException;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.PublishActiveInfo;

import java.util.List;

public class ActiveItemAdapter extends BaseEditAdapter {
    public Context context;
    /**
     * Rows to show. May be null, in which case getCount reports 0. Edit callbacks change these
     * objects in place.
     */
    public List<PublishActiveInfo> items;
    public LayoutInflater inflater = null;
    /**
     * Receives row taps. May be null, and every click handler checks it before calling.
     */
    public OnItemActionListener listener;

    /**
     * onItemSelected fires for taps on select and section rows. onSwitch fires after a switch
     * row's button has already been flipped locally.
     */
    public interface OnItemActionListener {
        void onItemSelected(PublishActiveInfo info);

        void onSwitch(PublishActiveInfo info);
    }

    public ActiveItemAdapter(Context context, List<PublishActiveInfo> beans, OnItemActionListener listener) {
        this.context = context;
        this.items = beans;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Cached child views of one row. Only the fields that this row type's case in getView fills
     * are non-null, so each binder must read only those fields.
     */
    public class ViewHolder {
        public EditText titleEdit;
        public LinearLayout extraLayout = null;
        public TextView limitText;
        public TextView contentText;
        public EditText contentEdit;
        public TextView extraText;
        public LinearLayout resLayout;
        public TextView sectionTitle;
        public ToggleButton switchButton;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        // Upper bound for view types. Every value getItemViewType returns, and so every case
        // handled in getView, must stay below 30 for ListView recycling to keep working.
        return 30;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // The superclass value is used only as a fallback when the item's own type cannot be read,
        // for example for a position past the end of the list or a null list.
        int viewType = super.getItemViewType(position);
        try {
            return this.items.get(position).getViewType();
        } catch (Exception ex) {
            ex.printStackTrace();
            return viewType;
        }
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        int type = getItemViewType(position);
        // ListView passes in a recycled view only from a row of the same type, so its tagged
        // holder already has the fields this type needs.
        if (view == null) {
            holder = new ViewHolder();
            // Several types share a layout: 4, 5, 7 and 8 use the select layout, and 6, 13, 14,
            // 15, 20, 21 and 28 use the switch layout. Their binders differ only in what they
            // show.
            switch (type) {
                case 0:
                    itemView = this.inflater.inflate(R.layout.active_item_section_title_layout, (ViewGroup) null);
                    holder.titleEdit = (EditText) itemView.findViewById(R.id.active_item_section_title_edit);
                    break;
                case 1:
                    itemView = this.inflater.inflate(R.layout.active_item_section_content_layout, (ViewGroup) null);
                    holder.contentEdit = (EditText) itemView.findViewById(R.id.active_item_section_content_edit);
                    holder.limitText = (TextView) itemView.findViewById(R.id.active_item_content_limit_txt);
                    break;
                case 3:
                    itemView = this.inflater.inflate(R.layout.active_item_title_layout, (ViewGroup) null);
                    holder.sectionTitle = (TextView) itemView.findViewById(R.id.active_item_section_title);
                    break;
                case 4:
                case 5:
                case 7:
                case 8:
                    itemView = this.inflater.inflate(R.layout.active_item_select_layout, (ViewGroup) null);
                    holder.sectionTitle = (TextView) itemView.findViewById(R.id.active_item_select_title);
                    holder.contentText = (TextView) itemView.findViewById(R.id.active_item_select_content);
                    holder.resLayout = (LinearLayout) itemView.findViewById(R.id.active_item_select_resLayout);
                    break;
                case 6:
                case 13:
                case 14:
                case 15:
                case 20:
                case 21:
                case 28:
                    itemView = this.inflater.inflate(R.layout.active_item_switch_layout, (ViewGroup) null);
                    holder.switchButton = (ToggleButton) itemView.findViewById(R.id.active_item_select_button);
                    holder.sectionTitle = (TextView) itemView.findViewById(R.id.active_item_select_title);
                    holder.resLayout = (LinearLayout) itemView.findViewById(R.id.active_item_switch_resLayout);
                    break;
                case 9:
                    // Types 9, 10 and 11 are spacer rows of different heights. Their holder stays
                    // empty, and bindItem does nothing for them.
                    itemView = this.inflater.inflate(R.layout.active_item_empty_line_layout, (ViewGroup) null);
                    break;
                case 10:
                    itemView = this.inflater.inflate(R.layout.active_item_empty_line_layout_1dp, (ViewGroup) null);
                    break;
                case 11:
                    itemView = this.inflater.inflate(R.layout.active_item_empty_line_layout_40dp, (ViewGroup) null);
                    break;
                case 12:
                    itemView = this.inflater.inflate(R.layout.active_item_content_layout, (ViewGroup) null);
                    holder.sectionTitle = (TextView) itemView.findViewById(R.id.active_item_section_title);
                    break;
                case 16:
                    itemView = this.inflater.inflate(R.layout.active_item_section_layout, (ViewGroup) null);
                    holder.sectionTitle = (TextView) itemView.findViewById(R.id.active_item_section_title);
                    holder.contentText = (TextView) itemView.findViewById(R.id.active_item_section_txt_content);
                    holder.resLayout = (LinearLayout) itemView.findViewById(R.id.active_item_section_resLayout);
                    break;
                default:
                    itemView = view;
                    break;
            }
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            itemView = view;
        }
        PublishActiveInfo info = this.items.get(position);
        // A binding error is caught and shown, so the row view is still returned to the list
        // instead of the exception propagating out of getView.
        try {
            bindItem(holder, type, info);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorHandler.showException(this.context, ex);
        }
        return itemView;
    }

    /**
     * Routes a row to its binder using the same type that chose its layout in getView. Types
     * without a case, such as the spacer rows 9 to 11, are left unbound.
     */
    public void bindItem(ViewHolder holder, int type, PublishActiveInfo info) throws Exception {
        // the switch types and type 12 intentionally fall through to the following cases
        switch (type) {
            case 0:
                bindTitleEdit(holder, info);
                return;
            case 1:
                bindContentEdit(holder, info);
                return;
            case 3:
                bindTitle(holder, info);
                return;
            case 4:
            case 5:
            case 7:
            case 8:
                bindSelect(holder, info);
                return;
            case 6:
            case 28:
                bindSwitch(holder, info);
            case 13:
            case 21:
                bindSwitch(holder, info);
            case 14:
            case 15:
            case 20:
                bindSwitch(holder, info);
            case 12:
                bindTitle(holder, info);
                return;
            case 16:
                bindSection(holder, info);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the title and the plain content text, and makes the whole resLayout area a tap target
     * that reports this row's info. The listener is replaced on each bind, so a recycled row
     * reports its current item.
     */
    public final void bindSection(final ViewHolder holder, final PublishActiveInfo info) {
        holder.sectionTitle.setText(info.getSectionTitle());
        holder.contentText.setText(info.getContent());
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (ActiveItemAdapter.this.listener != null) {
                    ActiveItemAdapter.this.listener.onItemSelected(info);
                }
            }
        });
    }

    /**
     * Shows the hint and hands the EditText to configEditText with the stored content and focus
     * flag. Each text change is checked against the item's length limit and, if accepted, stored
     * back into info, while the counter in limitText shows the used and allowed length.
     */
    public final void bindContentEdit(final ViewHolder holder, final PublishActiveInfo info) throws Exception {
        holder.contentEdit.setHint(info.getHintText());
        configEditText(holder.contentEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
            @Override
            public void onTextChanged(String content) {
                // Cleared text resets the stored content to null and shows a zero counter.
                if (TextUtils.isEmpty(content)) {
                    info.setContent(null);
                    // A length limit of 0 means the default cap of 200 characters.
                    if (info.getLengthlimit() == 0) {
                        holder.limitText.setText("0/200");
                    } else {
                        holder.limitText.setText("0/" + info.getLengthlimit());
                    }
                    return;
                }
                try {
                    int realLen = content.length();
                    // Over-limit text is rejected. The exception is caught below and shown, and
                    // neither info nor the counter changes. For example, limit 0 with 201
                    // characters fails because 201 > 200, while limit 50 with 30 characters passes
                    // and shows 30/50.
                    if ((info.getLengthlimit() == 0 && realLen > 200) || (info.getLengthlimit() > 0 && realLen > info.getLengthlimit())) {
                        throw new ServerFailedException("201", "输入字数超过限制");
                    }
                    if (info.getLengthlimit() == 0) {
                        holder.limitText.setText(String.format("%s/200", Integer.valueOf(realLen)));
                    } else {
                        holder.limitText.setText(String.format("%s/" + info.getLengthlimit(), Integer.valueOf(realLen)));
                    }
                    info.setContent(content);
                } catch (Exception ex) {
                    ErrorHandler.showException(ActiveItemAdapter.this.context, ex);
                }
            }

            @Override
            public void onFocused() {
                // Records focus on the item, so the next bind passes isFocused() as true to
                // configEditText.
                info.setFocused(true);
            }
        });
        // Sets the counter for text already stored on the item. For example, 12 stored characters
        // with limit 0 show 12/200.
        if (info.getContent() != null && info.getContent().length() > 0) {
            long limitLen = info.getLengthlimit() > 0 ? info.getLengthlimit() : 200L;
            holder.limitText.setText(String.format("%s/" + limitLen, Integer.valueOf(info.getContent().length())));
        }
    }

    /**
     * Follows the same flow as bindContentEdit, but with a fixed cap of 20 characters and no
     * counter. Entering 21 characters shows the error, and info keeps its previous content.
     */
    public final void bindTitleEdit(final ViewHolder holder, final PublishActiveInfo info) throws Exception {
        holder.titleEdit.setHint(info.getHintText());
        configEditText(holder.titleEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content)) {
                    info.setContent(null);
                    return;
                }
                try {
                    int realLen = content.length();
                    if (realLen > 20) {
                        throw new ServerFailedException("201", "输入字数超过限制");
                    }
                    info.setContent(content);
                } catch (Exception ex) {
                    ErrorHandler.showException(ActiveItemAdapter.this.context, ex);
                }
            }

            @Override
            public void onFocused() {
                info.setFocused(true);
            }
        });
    }

    public final void bindSelect(ViewHolder holder, final PublishActiveInfo info) {
        holder.sectionTitle.setText(info.getSectionTitle());
        // HTML content is rendered as styled text. Empty or null content clears the view, so a
        // recycled row doesn't keep the previous item's text.
        if (!TextUtils.isEmpty(info.getContent())) {
            holder.contentText.setText(Html.fromHtml(info.getContent()));
        } else {
            holder.contentText.setText("");
        }
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (ActiveItemAdapter.this.listener != null) {
                    ActiveItemAdapter.this.listener.onItemSelected(info);
                }
            }
        });
    }

    /**
     * Used for types 3 and 12, whose layouts only carry a title.
     */
    public final void bindTitle(ViewHolder holder, PublishActiveInfo info) {
        holder.sectionTitle.setText(info.getSectionTitle());
    }

    public final void bindSwitch(final ViewHolder holder, final PublishActiveInfo info) {
        holder.sectionTitle.setText(info.getSectionTitle());
        // An item type of 1 means the switch starts checked. Any other value leaves it unchecked.
        if (info.getItemType() == 1) {
            holder.switchButton.setChecked(true);
        } else {
            holder.switchButton.setChecked(false);
        }
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // A tap anywhere on resLayout flips the button here. The item itself is not
                // changed, so the next bind resets the button from getItemType() unless the
                // listener updates the item in onSwitch.
                if (holder.switchButton.isChecked()) {
                    holder.switchButton.setChecked(false);
                } else {
                    holder.switchButton.setChecked(true);
                }
                if (ActiveItemAdapter.this.listener != null) {
                    ActiveItemAdapter.this.listener.onSwitch(info);
                }
            }
        });
    }
}
