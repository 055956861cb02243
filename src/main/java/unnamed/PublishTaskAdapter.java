/*
 * Renders a list of PublishTaskInfo rows as an editable form, and each row's layout is chosen by
 * the view type number stored on the item itself. getView inflates a layout per type and caches
 * its child views in a ViewHolder. bindItem then sends the same type to a binder that fills text,
 * wires clicks to the ItemActionListener, or attaches edit callbacks that write typed text back
 * into the item. The items list is held by reference, so content and focus changes land directly
 * in the caller's objects. Binding errors are caught and shown through ErrorHandler.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.common.ex.ServerFailedException;
import com.prilemex.course.R;
import com.prilemex.course.bean.PublishTaskInfo;

import java.util.List;

public class PublishTaskAdapter extends BaseEditAdapter {
    public Context context;
    /**
     * A null list reports zero rows from getCount, but getItem would still dereference it.
     */
    public List<PublishTaskInfo> items;
    public LayoutInflater inflater = null;
    /**
     * May be null; every click and switch path checks it before calling.
     */
    public ItemActionListener listener;

    /**
     * onItemSelected fires for taps on select-style rows, and onSwitch fires after a switch row's
     * button has been flipped locally.
     */
    public interface ItemActionListener {
        public void onItemSelected(PublishTaskInfo info);

        public void onSwitch(PublishTaskInfo info);
    }

    /**
     * Caches the child views found in one row layout; which fields are set depends on the view
     * type, and the rest stay null.
     */
    public class ViewHolder {
        public TextView titleText;            //标题文字
        public TextView contentText;        //内容
        public EditText contentEdit;        //edit内容
        public EditText titleEdit;            //edit标题
        public TextView limitText;          //字数限制文字
        public LinearLayout resLayout;        //整个布局
        public ToggleButton switchButton;    //切换按钮
    }

    public PublishTaskAdapter(Context context, List<PublishTaskInfo> items,
                              ItemActionListener listener) {
        this.context = context;
        this.items = items;
        // One inflater is built from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type comes from the item (see getItemViewType), and the same number drives both
        // inflation here and binding in bindItem, so the two switches must stay in step.
        int type = getItemViewType(position);
        ViewHolder holder;
        // A recycled convertView is reused only with its cached holder, which works because the
        // list hands back views of the same type, and every type used here is below
        // getViewTypeCount.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 3:
                    convertView = inflater.inflate(R.layout.active_item_title_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.active_item_section_title);
                    break;
                case 12:
                    convertView = inflater.inflate(R.layout.active_item_content_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.active_item_section_title);
                    break;
                case 16:
                    convertView = inflater.inflate(R.layout.active_item_section_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.active_item_section_title);
                    holder.contentText = (TextView) convertView.findViewById(R.id.active_item_section_txt_content);
                    holder.resLayout = (LinearLayout) convertView.findViewById(R.id.active_item_section_resLayout);
                    break;
                case 0:
                    convertView = inflater.inflate(R.layout.active_item_section_title_layout, null);
                    holder.titleEdit = (EditText) convertView.findViewById(R.id.active_item_section_title_edit);
                    // Title edit rows get a white background and 16sp text once, at inflation, so
                    // recycled views keep these settings.
                    holder.titleEdit.setBackgroundResource(R.color.white);
                    holder.titleEdit.setTextSize(16);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.active_item_section_content_layout, null);
                    holder.contentEdit = (EditText) convertView.findViewById(R.id.active_item_section_content_edit);
                    holder.contentEdit.setBackgroundResource(R.color.transparent);
                    holder.contentEdit.setTextSize(16);
                    holder.limitText = (TextView) convertView.findViewById(R.id.active_item_content_limit_txt);
                    break;
                case 20: //课程选择题的选择数
                    convertView = inflater.inflate(R.layout.course_item_select_count_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.course_item_select_title);
                    holder.contentText = (TextView) convertView.findViewById(R.id.course_item_select_count);
                    // Here the inflated root itself is the click target, unlike the other select
                    // layouts that look up an inner layout.
                    holder.resLayout = (LinearLayout) convertView;
                    break;
                case 4:
                case 5:
                case 7:
                case 8:
                    convertView = inflater.inflate(R.layout.active_item_select_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.active_item_select_title);
                    holder.contentText = (TextView) convertView.findViewById(R.id.active_item_select_content);
                    holder.resLayout = (LinearLayout) convertView.findViewById(R.id.active_item_select_resLayout);
                    break;
                case 6:
                case 13:
                case 14:
                case 15:
                    convertView = inflater.inflate(R.layout.active_item_switch_layout, null);
                    holder.switchButton = (ToggleButton) convertView.findViewById(R.id.active_item_select_button);
                    holder.titleText = (TextView) convertView.findViewById(R.id.active_item_select_title);
                    holder.resLayout = (LinearLayout) convertView.findViewById(R.id.active_item_switch_resLayout);
                    break;
                case 9:
                    // Types 9, 10 and 11 are spacer rows with no holder fields, and bindItem has
                    // no case for them.
                    convertView = inflater.inflate(R.layout.active_item_empty_line_layout, null);
                    break;
                case 10:
                    convertView = inflater.inflate(R.layout.active_item_empty_line_layout_1dp, null);
                    break;
                case 11:
                    convertView = inflater.inflate(R.layout.active_item_empty_line_layout_40dp, null);
                    break;
                default:
                    break;
            }
            // The holder is kept as the view's tag so a recycled view can be rebound without
            // repeating the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding always uses the current item at this position, so a recycled view shows fresh
        // data even though its holder is reused.
        PublishTaskInfo item = items.get(position);

        try {
            // Errors from binding, including the checked exceptions the edit binders declare, are
            // logged and shown, and the row view is still returned.
            bindItem(holder, type, item);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.showException(context, e);
        }
        return convertView;
    }

    /**
     * Dispatches on the same type as getView; types without a case here, such as the spacers, are
     * left unbound.
     */
    public void bindItem(ViewHolder holder, int type, PublishTaskInfo item) throws Exception {
        switch (type) {
            case 4:
            case 5:
            case 7:
            case 8:
                bindSelectCountItem(holder, item);
                break;
            case 6:
            case 13:
            case 14:
            case 15:
                bindSwitchItem(holder, item);
                bindTitle(holder, item);
                break;
            case 3:
            case 12:
                bindTitle(holder, item);
                break;
            case 1:
                bindEditContent(holder, item);
                break;
            case 0:
                bindTitleEdit(holder, item);
                break;
            case 16:
            case 20:
                bindSelectItem(holder, item);
                break;
        }
    }

    /**
     * Types 4, 5, 7 and 8 show the title and content as they are, even when the content is empty,
     * and report a tap on the row.
     */
    public final void bindSelectCountItem(ViewHolder holder, final PublishTaskInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        holder.contentText.setText(info.getContent());
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemSelected(info);
            }
        });
    }

    /**
     * Types 16 and 20 hide the content line when it is empty so the title stands alone. Visibility
     * is set in both branches so a recycled row does not keep a stale state.
     */
    public final void bindSelectItem(ViewHolder holder, final PublishTaskInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        if (TextUtils.isEmpty(info.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(info.getContent());
        }
        // Each bind sets a new listener, replacing the one left from whatever item the recycled
        // view showed before.
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemSelected(info);
            }
        });
    }

    /**
     * The checked state is read from the item's item type and is on only when that value is 1. A
     * tap flips the button locally and then notifies the listener. The item is not changed here,
     * so unless the listener updates it, the next bind restores the state from the item.
     */
    public final void bindSwitchItem(final ViewHolder holder, final PublishTaskInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        if (info.getItemType() == 1) holder.switchButton.setChecked(true);
        else holder.switchButton.setChecked(false);
        holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.switchButton.isChecked())
                    holder.switchButton.setChecked(false);
                else
                    holder.switchButton.setChecked(true);
                if (listener != null)
                    listener.onSwitch(info);
            }
        });
    }

    /**
     * Sets a length filter when the item has a positive max. Otherwise it sets an empty filter
     * array, so a reused view loses any limit left from an earlier item.
     */
    public final void bindTitleEdit(ViewHolder holder, final PublishTaskInfo info) throws Exception {
        holder.titleEdit.setHint(info.getHintText());
        if (info.getMaxLength() > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(info.getMaxLength())};
            holder.titleEdit.setFilters(filters);
        } else {
            holder.titleEdit.setFilters(new InputFilter[0]);
        }
        // configEditText receives the stored focus flag and content, and its callback writes every
        // edit back into the item.
        configEditText(holder.titleEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content)) {
                    // Empty text is stored as null, not as an empty string.
                    info.setContent(null);
                } else {
                    // Content is stored before the length check, so the check below only shows a
                    // message and does not roll back the value.
                    info.setContent(content);
                    // Throwing here only routes the message to the catch below, where ErrorHandler
                    // shows it, so nothing escapes the text callback.
                    try {
                        int nowLen = content.length();
                        if (info.getMaxLength() > 0 && nowLen > info.getMaxLength()) {//限制了max就以max为准
                            throw new ServerFailedException("201", "输入字数超过限制");
                        } else if (info.getMaxLength() <= 0 && nowLen > 20) {//未限制max默认20字
                            throw new ServerFailedException("201", "输入字数超过限制");
                        }
                        info.setContent(content);
                    } catch (Exception e) {
                        ErrorHandler.showException(context, e);
                    }
                }
            }

            @Override
            public void onFocused() {
                // Focus is recorded on the item and passed back to configEditText on the next
                // bind.
                info.setFocused(true);
            }
        });
    }

    /**
     * Content rows have a fixed 200-character limit, which is shown in the limit text as
     * count/200.
     */
    public final void bindEditContent(final ViewHolder holder, final PublishTaskInfo info) throws Exception {
        holder.contentEdit.setHint(info.getHintText());
        configEditText(holder.contentEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content)) {
                    info.setContent(null);
                    // Clearing the text resets the counter to 0/200 and the stored content to
                    // null.
                    holder.limitText.setText("0/200");
                } else {
                    try {
                        int nowLen = content.length();
                        // For example, 201 characters raises the error before the counter and the
                        // item are updated, so both keep their last values.
                        if (nowLen > 200) {
                            throw new ServerFailedException("201", "输入字数超过限制");
                        }
                        // For example, typing a 35-character text shows "35/200" and stores the
                        // text.
                        holder.limitText.setText(String.format("%s/200", nowLen));
                        info.setContent(content);
                    } catch (Exception e) {
                        ErrorHandler.showException(context, e);
                    }
                }
            }

            @Override
            public void onFocused() {
                info.setFocused(true);
            }
        });
        // Only non-empty stored content sets the counter here, e.g. 12 stored characters show
        // 12/200; when there is no content, the counter is left unchanged.
        if (info.getContent() != null && info.getContent().length() > 0) {
            holder.limitText.setText(String.format("%s/200", info.getContent().length()));
        }
    }

    public final void bindTitle(ViewHolder holder, PublishTaskInfo info) {
        holder.titleText.setText(info.getSectionTitle());
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every type number that getItemViewType can return; the highest type
        // handled here is 20.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // The base class value is the fallback whenever the item lookup throws, for example on a
        // null list or a position out of range.
        int superVal = super.getItemViewType(position);
        try {
            superVal = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return superVal;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }
}
