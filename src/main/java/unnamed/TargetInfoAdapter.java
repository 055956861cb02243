/*
 * Renders a mixed contact list whose rows differ by viewType: type headers, users, classes,
 * groups, a create-group entry, friend requests, departments and two forms of search box. getView
 * inflates a layout for each type and caches its widgets in a TargetInfoViewHolder. bindView then
 * fills those widgets from the row's bean and wires clicks to itemClickListener with the row's
 * position. filterByName flips each user's isShow flag, and the rebind hides rows that don't
 * match. getSections builds the letter index and two position maps that getPositionForSection and
 * getSectionForPosition read, so it must run before either lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImTargetInfoItemBean;
import com.prilemex.openim.huanxin.bean.ClassInfoBean;
import com.prilemex.teach.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads mListData, mInflater and mContext from BaseListAdapter. SectionIndexer lets a list show a
 * fast-scroll index built from users' first letters.
 */
public class TargetInfoAdapter extends BaseListAdapter<ImTargetInfoItemBean> implements SectionIndexer {

    /**
     * 头像的显示参数
     */
    public DisplayImageOptions avatarOptions = null;

    /**
     * Section labels in order: index 0 is always the search header string and later entries are
     * first letters. Rebuilt on each getSections call.
     */
    public List<String> sections;

    /**
     * 每个section下标对应的起始position
     */
    public SparseIntArray sectionPositions;

    /**
     * 每个position对应的section下标
     */
    public SparseIntArray positionSections;

    /**
     * item点击的接口
     */
    public ItemClickListener itemClickListener = null;

    public OnTelephoneClickListener telephoneListener = null;

    /**
     * Callback for a tapped phone number, given the friend's complete telephone.
     */
    public interface OnTelephoneClickListener {
        void onTelephoneClick(String telephone);
    }

    /**
     * Leaves telephoneListener null. avatarOptions passes the default avatar drawable for all
     * three image arguments of the helper.
     */
    public TargetInfoAdapter(Context context, List<ImTargetInfoItemBean> list,
                             ItemClickListener listener) {
        super(context, list);
        final int defaultIcon = R.drawable.default_avatar;
        avatarOptions = ImageLoaderHelper.createScaledOptions(defaultIcon, defaultIcon,
                defaultIcon);
        this.itemClickListener = listener;
    }

    /**
     * Same as the other constructor, but also stores a telephone callback.
     */
    public TargetInfoAdapter(Context context, List<ImTargetInfoItemBean> list,
                             ItemClickListener listener, OnTelephoneClickListener telephone) {
        super(context, list);
        final int defaultIcon = R.drawable.default_avatar;
        avatarOptions = ImageLoaderHelper.createScaledOptions(defaultIcon, defaultIcon,
                defaultIcon);
        this.itemClickListener = listener;
        this.telephoneListener = telephone;
    }

    /**
     * Marks each user row shown or hidden by a literal, case-sensitive substring test on its name.
     * Pattern.quote keeps characters such as '.' or '(' in the key from acting as regex syntax. An
     * empty key shows every user, and rows without a friendBean are left alone. Example: key "li"
     * sets isShow 1 for "Alice" and 0 for "Bob". notifyDataSetChanged then rebinds the rows, and
     * bindView hides each container whose flag is 0.
     */
    public final void filterByName(String key) {
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).friendBean != null) {
                String value = mListData.get(i).friendBean.getName();
                if (Pattern.matches(".*" + Pattern.quote(key) + ".*", value) || key.equals("")) {
                    mListData.get(i).friendBean.setIsShow(1);
                } else {
                    mListData.get(i).friendBean.setIsShow(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        // Both maps are recreated here, so the lookups below always see the index from the most
        // recent call.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();
        int count = getCount();
        sections = new ArrayList<>();
        sections.add(mContext.getString(R.string.search_header));
        // Position 0 is always tied to the header section, whatever row sits there, which is why
        // the scan starts at 1.
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        for (int i = 1; i < count; i++) {
            ImTargetInfoItemBean item = mListData.get(i);
            // Only user rows add letters or position mappings. Other rows get no entry, so
            // getSectionForPosition returns SparseIntArray's default of 0 for them.
            if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_USER) {
                String value = mListData.get(i).friendBean.getFirst_letter();
                // A new section starts only when the letter differs from the last one added, so
                // users must be grouped by first letter for each letter to appear once. Example:
                // rows 1 'A', 2 'A' and 3 'B' give sections [header, A, B], section starts {0:0,
                // 1:1, 2:3} and positions {0:0, 1:1, 2:1, 3:2}.
                if (sections.get(sections.size() - 1) != null
                        && !sections.get(sections.size() - 1).equals(value)) {
                    sections.add(value);
                    sectionPositions.put(sections.size() - 1, i);
                }
                positionSections.put(i, sections.size() - 1);
            }
        }
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns 0 for a section index that was never stored. getSections must have run first,
        // since it creates this map.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Position 0 and any row that isn't a user map to section 0.
        return positionSections.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TargetInfoViewHolder holder = null;
        // Widgets are looked up only when a new row is inflated. A recycled view brings back its
        // holder from the tag, and only the fields its layout provides are non-null.
        if (convertView == null) {
            holder = new TargetInfoViewHolder();
            switch (mListData.get(position).viewType) {
                // Each case inflates its own layout and fills just the holder fields that layout
                // has; the other fields stay null.
                case 3:
                    convertView = mInflater.inflate(R.layout.im_target_info_type, null);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_type);
                    break;
                case 4://好友
                    convertView = mInflater.inflate(R.layout.im_target_info_user, null);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_phone);
                    break;
                case 5://班级群
                    convertView = mInflater.inflate(R.layout.im_target_info_class, null);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 6://群组
                    convertView = mInflater.inflate(R.layout.im_target_info_group, null);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 7://创建群聊
                    convertView = mInflater.inflate(R.layout.im_target_info_creat_group, null);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    break;
                case 8://新的朋友
                    convertView = mInflater.inflate(R.layout.im_target_info_new_friend, null);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.operationLayout = (LinearLayout) convertView.findViewById(R.id.ll_operation);
                    holder.agreeView = (TextView) convertView.findViewById(R.id.tv_agree);
                    holder.refuseView = (TextView) convertView.findViewById(R.id.tv_refuse);
                    holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    break;
                case 9://部门
                    convertView = mInflater.inflate(R.layout.im_target_info_department, null);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.avatar = (CircularImageView) convertView.findViewById(R.id.civ_logo);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                // Cases 10 and 11 inflate the same search layout and collect the same three
                // fields.
                case 10://搜索框
                    convertView = mInflater.inflate(R.layout.im_target_info_search_layout, null);
                    holder.searchEdit = (EditText) convertView.findViewById(R.id.et_search);
                    holder.searchButton = (TextView) convertView.findViewById(R.id.tv_search);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.ll_search);
                    break;
                case 11://搜索框
                    convertView = mInflater.inflate(R.layout.im_target_info_search_layout, null);
                    holder.searchEdit = (EditText) convertView.findViewById(R.id.et_search);
                    holder.searchButton = (TextView) convertView.findViewById(R.id.tv_search);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.ll_search);
                    break;
                default:
                    break;
            }
            // The holder is stored on the view so the else branch can reuse it when the view is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (TargetInfoViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    /**
     * 设置每个item显示信息
     *
     * @param position 位置
     * @param holder   view holder
     */
    public final void bindView(final int position, final TargetInfoViewHolder holder) {

        // Every listener below captures this position, so a click reports the row index that was
        // bound here.
        final ImTargetInfoItemBean item = mListData.get(position);

        LogUtil.debug("tgw2", "initData: " + item.toString());

        // Any row with a non-empty tag writes it to title, so such rows need a layout that
        // provides title.
        if (!TextUtils.isEmpty(item.tag)) {
            holder.title.setText(item.tag);
        }
        if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_USER && item.friendBean != null) {
            // Hidden first and shown again only when a telephone exists, since a recycled row may
            // have shown it for another user.
            holder.phoneIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.friendBean.getLogo())) {
                ImageLoader.getInstance().displayImage(item.friendBean.getLogo(),
                        holder.avatar, avatarOptions);
            }
            if (!TextUtils.isEmpty(item.friendBean.getName())) {
                holder.name.setText(item.friendBean.getName());
            }
            if (!TextUtils.isEmpty(item.friendBean.getTelephone())) {
                holder.phoneIcon.setVisibility(View.VISIBLE);
                // Passes the complete telephone to telephoneListener, if one is set.
                holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (telephoneListener != null) {
                            telephoneListener.onTelephoneClick(item.friendBean.getComplete_telephone());
                        }
                    }
                });
            } else {
                holder.phoneIcon.setVisibility(View.GONE);
            }
            // The text becomes a bracketed role label for types 1, 2 or 3, followed by class names
            // joined with commas; other types get no label. Example: type 2 with classes X and Y
            // gives the type-2 label followed by "X,Y".
            String typeName = "";
            String content = "";
            if (item.friendBean.getType() == 1) {
                typeName = typeName + "【" + "教师" + "】";
            } else if (item.friendBean.getType() == 2) {
                typeName = typeName + "【" + "学生" + "】";
            } else if (item.friendBean.getType() == 3) {
                typeName = typeName + "【" + "家长" + "】";
            }
            if (item.friendBean.getClasses() != null) {
                for (ClassInfoBean classInfoBean : item.friendBean.getClasses()) {
                    // A comma goes before every class name except the first.
                    if (!TextUtils.isEmpty(content)) {
                        content = content + ",";
                    }
                    content = content + classInfoBean.getName();
                }
            }
            holder.content.setText(typeName + content);
            // This is where filterByName's flag takes effect: a flag of 0 hides the whole row
            // body.
            if (item.friendBean.getIsShow() == 1) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.GONE);
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
            // This second listener on phoneIcon replaces the telephone listener set above, so a
            // tap on the icon calls itemClickListener with this position.
            holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_GROUP && item.groupBean != null) {
            if (!TextUtils.isEmpty(item.groupBean.getLogo())) {
                ImageLoader.getInstance().displayImage(item.groupBean.getLogo(),
                        holder.avatar, avatarOptions);
            }
            if (!TextUtils.isEmpty(item.groupBean.getName())) {
                holder.name.setText(item.groupBean.getName());
            }
            // The member count is shown followed by a fixed suffix word.
            long num = item.groupBean.getMemberCount();
            holder.content.setText(num + "位成员");
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_CLASS && item.classBean != null) {
            if (!TextUtils.isEmpty(item.classBean.getLogo())) {
                ImageLoader.getInstance().displayImage(item.classBean.getLogo(),
                        holder.avatar, avatarOptions);
            }
            if (!TextUtils.isEmpty(item.classBean.getName())) {
                holder.name.setText(item.classBean.getName());
            }
            if (!TextUtils.isEmpty(item.classBean.getDescription())) {
                holder.content.setText(item.classBean.getDescription());
            }
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_CREAT_GROUP) {
            // item.logo is a drawable resource id here, not an image URL.
            holder.avatar.setImageResource(item.logo);
            if (!TextUtils.isEmpty(item.hint)) {
                holder.name.setText(item.hint);
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_NEW_FRIEND && item.messageBean != null) {
            if (!TextUtils.isEmpty(item.messageBean.getUser_logo())) {
                ImageLoader.getInstance().displayImage(item.messageBean.getUser_logo(),
                        holder.avatar, avatarOptions);
            }
            if (!TextUtils.isEmpty(item.messageBean.getUser_name())) {
                holder.name.setText(item.messageBean.getUser_name());
            }
            if (!TextUtils.isEmpty(item.messageBean.getMsg_content())) {
                holder.content.setText(item.messageBean.getMsg_content());
            }
            // The agree and refuse buttons show only for subtype "0" with a status other than "2";
            // every other message shows its receipt text instead. Both visibilities are set in
            // each branch because rows are recycled.
            if (item.messageBean.getMsg_subtype().equals("0") && !item.messageBean.getStatus().equals("2")) {
                holder.operationLayout.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.operationLayout.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(item.messageBean.getMsg_receipt());
            }
            // Agree and refuse report the same position; the clicked view tells the listener which
            // one was pressed.
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
            holder.refuseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_DEPARTMENT) {
            // departmentBean is read without a null check, so it must be set for this view type.
            holder.avatar.setImageResource(item.logo);
            if (!TextUtils.isEmpty(item.departmentBean.getName())) {
                holder.name.setText(item.departmentBean.getName());
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_SEARCH) {
            // This search form acts only as a tap target: the edit field is hidden, the button is
            // centred and taps go to the listener.
            holder.searchButton.setVisibility(View.VISIBLE);
            holder.searchEdit.setVisibility(View.GONE);
            holder.container.setGravity(Gravity.CENTER);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        } else if (item.viewType == ImTargetInfoItemBean.VIEW_TYPE_TARGET_SEARCH1) {
            // This search form filters in place: the typed text goes to filterByName when the
            // editor action fires.
            holder.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    switch (actionId) {
                        case EditorInfo.IME_NULL:
                        case EditorInfo.IME_ACTION_SEARCH:
                            // Filtering runs with or without a KeyEvent. Returning
                            // false leaves the action unconsumed.
                            filterByName(textView.getText().toString());
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field gets focus and the keyboard opens only when a listener is set.
                    // mContext must be an Activity for the cast to hold.
                    if (itemClickListener != null) {
                        holder.searchEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ((Activity)mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null) imm.showSoftInput(holder.searchEdit, 0);
                        itemClickListener.onItemClickView(position, view);
                    }
                }
            });
        }
    }

    /**
     * One holder class serves all row types; each layout fills only some fields and the rest stay
     * null.
     */
    public class TargetInfoViewHolder {
        public TextView   title;
        public TextView   name;
        public TextView   content;
        public CircularImageView avatar;
        public EditText   searchEdit;
        public LinearLayout container;
        public LinearLayout operationLayout;
        public ImageView  phoneIcon;
        public TextView   agreeView;
        public TextView   statusView;
        public TextView   searchButton;
        public TextView   refuseView;
    }
}
