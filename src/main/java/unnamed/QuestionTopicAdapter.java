/*
 * Renders a flat list of QuestionTopicInfo items as several kinds of row, each chosen by the
 * item's own view type. getView inflates the matching layout and fills a ViewHolder only when no
 * view is recycled, then calls bindItem on every call to fill the row for the current item. Typed
 * text and focus are written straight back into the item objects. Title clicks, deletes, switches
 * and add-option taps are passed to the QuestionTopicListener, whose calls are each skipped when
 * it is null. Text fields are wired through configEditText from BaseEditAdapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmeno.act.R;
import com.ixmeno.act.bean.QuestionTopicInfo;

import java.util.List;

public class QuestionTopicAdapter extends BaseEditAdapter {
    public static final String TAG = LogUtil
            .buildTag(QuestionTopicAdapter.class);

    public Context context;
    public LayoutInflater inflater = null;

    public List<QuestionTopicInfo> topics;

    public QuestionTopicListener listener;

    public QuestionTopicAdapter(Context context,
                                List<QuestionTopicInfo> topics, QuestionTopicListener listener) {
        super();
        this.context = context;
        this.topics = topics;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie in [0, 15); the cases
        // handled in getView and bindItem use only some of that range.
        return 15;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // If reading the item's type throws, for example on an out-of-range position, the
        // exception is printed and the type from the superclass is used instead.
        int resType = super.getItemViewType(position);
        try {
            resType = topics.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        int resId;
        // A holder is built only for a freshly inflated view. A recycled view brings its holder
        // through the tag, which works because ListView returns a convertView only of the same
        // view type.
        if (convertView == null) {
            holder = new ViewHolder();
            // Each case fills only the holder fields its bind method uses. A type returned by
            // getItemViewType therefore needs a case here and in bindItem.
            switch (viewType) {
                case QuestionTopicInfo.ACTION_VIEWTYPE_0: // 父级item
                    resId = R.layout.active_question_topic_type_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.active_question_topic_type_name);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_7: // sub section item
                    resId = R.layout.active_question_topic_sub_section_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.active_question_topic_sub_section);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_1: // 内容item
                    resId = R.layout.active_question_topic_content_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.contentTitle = (TextView) convertView
                            .findViewById(R.id.active_question_topic_title);
                    holder.contentEdit = (EditText) convertView
                            .findViewById(R.id.active_question_topic_content_edit);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_2: // option item
                    resId = R.layout.active_question_topic_option_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.optionButton = (TextView) convertView
                            .findViewById(R.id.active_question_topic_btn);
                    holder.contentEdit = (EditText) convertView
                            .findViewById(R.id.active_question_topic_content_edit);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_6: // switch item
                    resId = R.layout.active_item_switch_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.switchButton = (ToggleButton) convertView
                            .findViewById(R.id.active_item_select_button);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.active_item_select_title);
                    holder.switchLayout = (LinearLayout) convertView
                            .findViewById(R.id.active_item_switch_resLayout);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_3: // add option item
                    resId = R.layout.active_question_option_add_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.addOptionButton = (TextView) convertView
                            .findViewById(R.id.active_question_option_btn_add);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_4: // option set item
                case QuestionTopicInfo.ACTION_VIEWTYPE_5:
                    resId = R.layout.active_question_topic_option_set_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.active_question_topic_section_title);
                    holder.contentEdit = (EditText) convertView
                            .findViewById(R.id.active_question_topic_content_set);
                    break;
                case QuestionTopicInfo.ACTION_VIEWTYPE_8: // open item
                    resId = R.layout.active_question_topic_open_layout;
                    convertView = inflater.inflate(resId, null);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.active_question_topic_section_title);
                    holder.contentEdit = (EditText) convertView
                            .findViewById(R.id.active_question_topic_open_content);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call because a recycled view still shows the text and listeners of
        // the item it last displayed.
        bindItem(holder, viewType, topics.get(position));
        return convertView;
    }

    /**
     * Switches on plain numbers while getView switches on the QuestionTopicInfo constants. The two
     * must name the same types, or a bind method would reach holder fields that getView never set.
     */
    public final void bindItem(ViewHolder holder, int resType,
                          final QuestionTopicInfo info) {
        switch (resType) {
            case 0: // 父级item
                bindSectionItem(holder, info);
                break;
            case 7:
                bindSubSectionItem(holder, info);
                break;
            case 1: // 内容item
                bindContentItem(holder, info);
                break;
            case 2: // option item
                bindOptionItem(holder, info);
                break;
            case 6:
                bindSwitchItem(holder, info);
                break;
            case 4:
            case 5:
                bindOptionSetItem(holder, info);
                break;
            case 8:
                bindOpenItem(holder, info);
                break;
            case 3:
                bindAddOptionItem(holder, info);
                break;
            default:
                break;
        }
    }

    public final void bindSectionItem(ViewHolder holder, final QuestionTopicInfo info) {
        // Tapping the section title hands the section item to onSelectTopicType.
        holder.titleText.setText(info.getSectionTitle());
        holder.titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectTopicType(info);
                }
            }
        });
    }

    public final void bindSubSectionItem(ViewHolder holder,
                                    final QuestionTopicInfo info) {
        holder.titleText.setText(info.getSectionTitle());
    }

    public final void bindContentItem(ViewHolder holder, final QuestionTopicInfo info) {
        holder.contentTitle.setText(info.getSectionTitle());
        // Empty text is stored as null rather than an empty string. The focused flag is set once
        // the field gains focus and is passed back into configEditText with the content each time
        // the row is bound.
        configEditText(holder.contentEdit, info.isFocused(),
                info.getContent(), new EditTextCallback() {

                    @Override
                    public void onTextChanged(String value) {
                        if (TextUtils.isEmpty(value)) {
                            info.setContent(null);
                        } else {
                            try {
                                info.setContent(value);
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
    }

    public final void bindOptionItem(ViewHolder holder, final QuestionTopicInfo info) {
        // The option button reports this option to onSelectDel; the adapter does not remove it
        // from the list itself.
        holder.optionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectDel(info);
                }
            }
        });
        configEditText(holder.contentEdit, info.isFocused(),
                info.getContent(), new EditTextCallback() {

                    @Override
                    public void onTextChanged(String value) {
                        if (TextUtils.isEmpty(value)) {
                            info.setContent(null);
                        } else {
                            try {
                                info.setContent(value);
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
    }

    public final void bindSwitchItem(final ViewHolder holder,
                                final QuestionTopicInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        // An item type of 1 shows as checked; any other value shows as unchecked.
        if (info.getItemType() == 1) {
            holder.switchButton.setChecked(true);
        } else {
            holder.switchButton.setChecked(false);
        }

        // A tap flips the button locally and then notifies the listener. The item's type is not
        // changed here, so unless the listener updates it the next bind resets the switch to its
        // old state.
        holder.switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.switchButton.isChecked()) {
                    holder.switchButton.setChecked(false);
                } else {
                    holder.switchButton.setChecked(true);
                }
                if (listener != null) {
                    listener.onSwitch(info);
                }
            }
        });
    }

    public final void bindAddOptionItem(ViewHolder holder,
                                   final QuestionTopicInfo info) {
        // Only signals the listener; adding the option row and refreshing the adapter are left to
        // the listener.
        holder.addOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddOption();
                }
            }
        });
    }

    public final void bindOptionSetItem(ViewHolder holder,
                                   final QuestionTopicInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        // Same handling as content rows: blank text becomes null and focus is recorded on the
        // item.
        configEditText(holder.contentEdit, info.isFocused(),
                info.getContent(), new EditTextCallback() {

                    @Override
                    public void onTextChanged(String content) {
                        if (TextUtils.isEmpty(content)) {
                            info.setContent(null);
                        } else {
                            try {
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
    }

    public final void bindOpenItem(ViewHolder holder,
                              final QuestionTopicInfo info) {
        holder.titleText.setText(info.getSectionTitle());
        // Same handling as content rows, bound to the open-answer field of this layout.
        configEditText(holder.contentEdit, info.isFocused(),
                info.getContent(), new EditTextCallback() {

                    @Override
                    public void onTextChanged(String content) {
                        if (TextUtils.isEmpty(content)) {
                            info.setContent(null);
                        } else {
                            try {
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
    }

    /**
     * Receives the row actions that the adapter does not handle itself. The adapter checks for a
     * null listener before each call.
     */
    public interface QuestionTopicListener {

        void onAddOption();

        void onSelectDel(QuestionTopicInfo info);

        void onSwitch(QuestionTopicInfo info);

        void onSelectTopicType(QuestionTopicInfo info);
    }

    /**
     * Only the fields that getView sets for the row's type are non-null; the rest stay null for
     * that row.
     */
    public class ViewHolder {
        public TextView titleText;

        public TextView contentTitle;

        public TextView optionButton;

        public TextView addOptionButton;

        public EditText contentEdit;

        public ToggleButton switchButton;

        public LinearLayout switchLayout;
    }

}
