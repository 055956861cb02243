/*
 * Renders the rows of a publish form. Each OfficePublishViewBean carries a view type, and getView
 * uses it to choose a row layout; initData then fills that row from the bean. ListView recycles
 * views by view type, so a holder built for one layout is reused only for beans of that same type,
 * and initData has to reset every field a row shows. User actions go out through
 * OfficePublishViewListener callbacks keyed by list position. Text typed into edit rows is written
 * straight back into the bean, so listData also holds the form's live state.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumAdjustApplyObject;
import com.prilemex.office.bean.OfficePublishViewBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.itf.OfficePublishViewListener;
import com.prilemex.office.utils.OfficeActUtil;

import java.util.List;

import unnamed.VoicePlayer2;

public class OfficePublishViewAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, and edit rows change these beans in place. A null list gives
     * an empty adapter.
     */
    private List<OfficePublishViewBean> listData;
    private Context context;
    public LayoutInflater mInflater = null;
    /**
     * Receives row clicks, row-delete requests and cover-removal requests, each tied to a row's
     * position.
     */
    private OfficePublishViewListener listener;
    /**
     * One holder class serves every layout. Only the fields looked up for a row's view type are
     * set and the rest stay null, so initData may touch only the fields that its case's layout
     * filled.
     */
    public class OfficePublishViewHolder {
        public LinearLayout containerLayout;
        public TextView titleTv;
        public TextView contentTv;
        public TextView mandatoryTv;

        public EditText contentEt;

        public ImageView coverIv;
        public ImageView delCoverIv;
        public RelativeLayout coverRl;

        public LinearLayout coverHintLl;
        public TextView coverHintTv;
        public TextView coverSubHintTv;
        public TextView contentWordNrTv;
        public TextView audioTv;

        public ImageView deleteIv;
        public ImageView audioIv;
        public RelativeLayout audioRl;

        public TextView titleTv1;
        public TextView contentTv1;

        public TextView titleTv2;
        public TextView contentTv2;

        public ToggleButton enableTb;
        public LinearLayout startTimeLl;
        public LinearLayout endTimeLl;
        public LinearLayout registerTypeLl;
        public LinearLayout registerDeviceLl;
    }

    public OfficePublishViewAdapter(Context context, List<OfficePublishViewBean> listData, OfficePublishViewListener listener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires each value returned by getItemViewType to lie in 0 to 30 here. A bean
        // type outside that range breaks view recycling.
        return 31;
    }

    @Override
    public int getItemViewType(int position) {
        // Decides both which layout is inflated and which recycled view ListView may hand back for
        // this position.
        return listData.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        // No bean is exposed through the adapter, so callers read listData directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OfficePublishViewBean bean = listData.get(position);
        int viewType = getItemViewType(position);
        final OfficePublishViewHolder holder;
        // A view is inflated only when ListView offers no recycled one of this type. The holder
        // keeps the looked-up children so that rebinding skips findViewById.
        if (convertView == null) {
            holder = new OfficePublishViewHolder();
            switch (viewType) {
                case OfficePublishViewBean.VIEW_TYPE_LINE:
                    // Inflating with a null root means the layout root's own layout_ attributes
                    // are not applied against the ListView.
                    convertView = mInflater.inflate(R.layout.office_publish_view_line, null);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_SPACE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_space, null);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_COVER:
                    convertView = mInflater.inflate(R.layout.office_publish_view_cover, null);
                    holder.coverRl = convertView.findViewById(R.id.cover_rl);
                    holder.coverIv = convertView.findViewById(R.id.cover_iv);
                    holder.delCoverIv = convertView.findViewById(R.id.del_cover_iv);
                    holder.coverHintLl = convertView.findViewById(R.id.cover_hint_ll);
                    holder.coverHintTv = convertView.findViewById(R.id.cover_hint_tv);
                    holder.coverSubHintTv = convertView.findViewById(R.id.cover_sub_hint_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_EDIT:
                    convertView = mInflater.inflate(R.layout.office_publish_view_edit, null);
                    holder.contentEt = convertView.findViewById(R.id.content_et);
                    holder.contentWordNrTv = convertView.findViewById(R.id.content_word_nr_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_TEXT:
                case OfficePublishViewBean.VIEW_TYPE_AUTH_USER:
                case OfficePublishViewBean.VIEW_TYPE_TIME:
                case OfficePublishViewBean.VIEW_TYPE_ADDRESS:
                case OfficePublishViewBean.VIEW_TYPE_NUMBER:
                case OfficePublishViewBean.VIEW_TYPE_STATUS:
                case OfficePublishViewBean.VIEW_TYPE_ORG:
                case OfficePublishViewBean.VIEW_TYPE_PARTICIPANT:
                case OfficePublishViewBean.VIEW_TYPE_DISTINGUISH_TYPE:
                case OfficePublishViewBean.VIEW_TYPE_BLUETOOTH:
                    convertView = mInflater.inflate(R.layout.office_publish_view_text, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.name_tv);
                    holder.mandatoryTv = convertView.findViewById(R.id.is_mandatory);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_RESOURCE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_resource, null);
                    holder.titleTv = convertView.findViewById(R.id.resource_name_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE:
                case OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC:
                    convertView = mInflater.inflate(R.layout.office_publish_view_select_resource, null);
                    holder.titleTv = convertView.findViewById(R.id.select_resource_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_MIX_TEXT:
                case OfficePublishViewBean.VIEW_TYPE_DEPARTMENT:
                    convertView = mInflater.inflate(R.layout.office_publish_view_audio_text, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.name_tv);
                    holder.audioTv = convertView.findViewById(R.id.audio_tv);
                    holder.mandatoryTv = convertView.findViewById(R.id.is_mandatory);
                    // Hidden at creation. Mix-text rows decide its visibility again in initData,
                    // while department rows leave it hidden.
                    holder.audioTv.setVisibility(View.GONE);
                    break;
                // Uses the same text layout as the group above but skips the mandatory marker
                // lookup, so mandatoryTv stays null for these types.
                case OfficePublishViewBean.VIEW_TYPE_TARGETS:
                case OfficePublishViewBean.VIEW_TYPE_COPYS:
                case OfficePublishViewBean.VIEW_TYPE_SCHOOL:
                    convertView = mInflater.inflate(R.layout.office_publish_view_text, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.name_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC:
                    convertView = mInflater.inflate(R.layout.office_publish_view_forward_desc, null);
                    holder.contentTv = convertView.findViewById(R.id.desc_tv);
                    holder.deleteIv = convertView.findViewById(R.id.delete_iv);
                    holder.audioRl = convertView.findViewById(R.id.audio_rl);
                    holder.audioIv = convertView.findViewById(R.id.audio_iv);
                    holder.audioTv = convertView.findViewById(R.id.audio_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_HINT:
                    convertView = mInflater.inflate(R.layout.office_publish_view_hint, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_EXCHANGE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_text, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.name_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_SUBSTITUTE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_text, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.name_tv);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_ADJUST:
                    convertView = mInflater.inflate(R.layout.office_curriculum_adjust_item, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.content_tv);
                    holder.titleTv1 = convertView.findViewById(R.id.title_tv1);
                    holder.contentTv1 = convertView.findViewById(R.id.content_tv1);

                    break;
                case OfficePublishViewBean.VIEW_TYPE_ENABLE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_enable, null);
                    holder.containerLayout = convertView.findViewById(R.id.ll_container);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.enableTb = convertView.findViewById(R.id.enable_tb);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_time_range_whti_enable, null);
                    holder.containerLayout = convertView.findViewById(R.id.ll_container);
                    holder.startTimeLl = convertView.findViewById(R.id.ll_start_time);
                    holder.endTimeLl = convertView.findViewById(R.id.ll_end_time);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.enableTb = convertView.findViewById(R.id.enable_tb);
                    holder.titleTv1 = convertView.findViewById(R.id.title_tv1);
                    holder.contentTv1 = convertView.findViewById(R.id.content_tv1);
                    holder.titleTv2 = convertView.findViewById(R.id.title_tv2);
                    holder.contentTv2 = convertView.findViewById(R.id.content_tv2);
                    break;
                case OfficePublishViewBean.VIEW_TYPE_REGISTER_TYPE:
                    convertView = mInflater.inflate(R.layout.office_publish_view_register_type, null);
                    holder.titleTv = convertView.findViewById(R.id.title_tv);
                    holder.contentTv = convertView.findViewById(R.id.content_tv);
                    holder.titleTv1 = convertView.findViewById(R.id.title_tv1);
                    holder.contentTv1 = convertView.findViewById(R.id.content_tv1);
                    holder.registerTypeLl = convertView.findViewById(R.id.ll_register_type);
                    holder.registerDeviceLl = convertView.findViewById(R.id.ll_register_device);
                    break;
                // For a type with no case, convertView stays null and the setTag below throws, so
                // every bean type needs a case here.
                default:
                    break;
            }
            convertView.setTag(holder);
        }else {
            // A reused view already carries the holder made for this same view type.
            holder = (OfficePublishViewHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled views alike.
        initData(position, bean, holder);
        return convertView;
    }

    /**
     * Copies a bean's fields into its row and attaches fresh listeners that capture the current
     * position and bean. These replace any listeners left on the view from its previous use.
     */
    private void initData(final int position, final OfficePublishViewBean bean, final OfficePublishViewHolder holder) {
        int viewType = bean.getViewType();
        switch (viewType) {
            case OfficePublishViewBean.VIEW_TYPE_TEXT:
                holder.contentTv.setVisibility(View.VISIBLE);
                // Only the plain text type forces content visible and sets it here, then falls
                // into the shared handling below.
                holder.contentTv.setText(bean.getContent());
                // falls through to the common text item handling
            case OfficePublishViewBean.VIEW_TYPE_AUTH_USER:
            case OfficePublishViewBean.VIEW_TYPE_TIME:
            case OfficePublishViewBean.VIEW_TYPE_ADDRESS:
            case OfficePublishViewBean.VIEW_TYPE_NUMBER:
            case OfficePublishViewBean.VIEW_TYPE_STATUS:
            case OfficePublishViewBean.VIEW_TYPE_ORG:
            case OfficePublishViewBean.VIEW_TYPE_PARTICIPANT:
            case OfficePublishViewBean.VIEW_TYPE_DISTINGUISH_TYPE:
            case OfficePublishViewBean.VIEW_TYPE_BLUETOOTH:
                holder.mandatoryTv.setVisibility(bean.isMandatory() ? View.VISIBLE : View.GONE);
                holder.titleTv.setText(bean.getTitle());
                // When the type equals 5 the content text is not written. All other types in this
                // group take both title and content from the bean.
                if (5 != viewType)
                    holder.contentTv.setText(bean.getContent());
                break;
            case OfficePublishViewBean.VIEW_TYPE_RESOURCE:
                holder.titleTv.setText(bean.getName());
                break;
            case OfficePublishViewBean.VIEW_TYPE_SELECT_RESOURCE:
            case OfficePublishViewBean.VIEW_TYPE_ADD_FORWARD_DESC:
                holder.titleTv.setText(bean.getTitle());
                break;
            case OfficePublishViewBean.VIEW_TYPE_MIX_TEXT:
                holder.titleTv.setText(bean.getTitle());
                holder.audioTv.setVisibility(View.GONE);
                holder.mandatoryTv.setVisibility(bean.isMandatory() ? View.VISIBLE : View.GONE);
                // Text content wins over an audio resource. Only when both are empty does the row
                // show the fixed add prompt.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    holder.contentTv.setText("文本");
                }else if (!TextUtils.isEmpty(bean.getResourcePath())) {
                    holder.contentTv.setText("");
                    holder.audioTv.setVisibility(View.VISIBLE);
                    // For an audio resource the content text is blanked and the audio label shows
                    // the bean's resource time instead.
                    holder.audioTv.setText(bean.getResourceTime());
                }else {
                    holder.contentTv.setText("点击添加");
                }
                break;
            case OfficePublishViewBean.VIEW_TYPE_TARGETS:
            case OfficePublishViewBean.VIEW_TYPE_COPYS:
                holder.titleTv.setText(bean.getTitle());
                holder.contentTv.setText(bean.getContent());
                break;
            case OfficePublishViewBean.VIEW_TYPE_FORWARD_DESC:
                // Resource type 0 shows the text block. Any other value hides the text and shows
                // the audio block.
                if (bean.getResourceType() == 0) {
                    // 文本
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.audioRl.setVisibility(View.GONE);
                    holder.contentTv.setText(bean.getContent());
                }else {
                    // 语音
                    holder.contentTv.setVisibility(View.GONE);
                    holder.audioRl.setVisibility(View.VISIBLE);
                    holder.audioTv.setText(bean.getResourceTime());
                    // A new VoicePlayer2 is built on every bind and replaces the previous click
                    // handler. The context must be an Activity or this cast throws.
                    holder.audioIv.setOnClickListener(new VoicePlayer2(bean.getResourcePath(), holder.audioIv,(Activity) context, 3));
                }
                // The delete icon reports the position captured at bind time, so the list has to
                // be rendered again after a removal for later rows to report correct positions.
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.delPosition(position);
                        }
                    }
                });
                break;
            case OfficePublishViewBean.VIEW_TYPE_HINT:
                holder.titleTv.setText(bean.getTitle());
                break;
            case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_EXCHANGE:
                holder.titleTv.setText(bean.getTitle());
                holder.contentTv.setText(bean.getContent());
                break;
            case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_SUBSTITUTE:
                holder.titleTv.setText(bean.getTitle());
                holder.contentTv.setText(bean.getContent());
                break;
            case OfficePublishViewBean.VIEW_TYPE_CURRICULUM_ADJUST:
                CurriculumAdjustApplyObject adjustApplyObject = bean.getAdjustApplyObject();
                // Adjust type 0 labels the two rows as the user's own lesson and the target
                // lesson. Any other value labels them as the adjusted lesson and the substitute.
                // The adjust object must be non-null here.
                if (adjustApplyObject.getAdjustType() == 0) {
                    holder.titleTv.setText("我的课");
                    holder.titleTv1.setText("目标课");
                }else {
                    holder.titleTv.setText("被调课");
                    holder.titleTv1.setText("代课人");
                }
                OfficeWeekCurriculumBean.LessonList myLesson = adjustApplyObject.getMyCourse();
                OfficeWeekCurriculumBean.LessonList targetLesson = adjustApplyObject.getTargetCourse();
                SelectedUserBean selectedUserBean = adjustApplyObject.getSubstituteTeacher();
                if (myLesson != null ) {
                    // Text reads start~end followed by the subject, for example 08:00~08:45 Math.
                    holder.contentTv.setText(myLesson.getFormat_start_time()+"~"+myLesson.getFormat_end_time()+" "+myLesson.getSubject_name());
                }
                if (targetLesson != null ) {
                    holder.contentTv1.setText(targetLesson.getFormat_start_time()+"~"+targetLesson.getFormat_end_time()+" "+targetLesson.getSubject_name());
                }
                // Written after the target lesson, so when both exist the second row shows the
                // teacher's name. When a lesson or teacher is null, its row keeps whatever text
                // the view already held.
                if (selectedUserBean != null) {
                    holder.contentTv1.setText(selectedUserBean.getName());
                }
                break;
            case OfficePublishViewBean.VIEW_TYPE_SCHOOL:
                holder.titleTv.setText(bean.getTitle());
                // Cleared first so a recycled row never keeps an old count. A non-empty id list
                // shows its size; for example, three ids show 3.
                holder.contentTv.setText("");
                if (bean.getSchoolIds() != null && bean.getSchoolIds().size() > 0) {
                    holder.contentTv.setText("" + bean.getSchoolIds().size());
                }
                break;
            case OfficePublishViewBean.VIEW_TYPE_ENABLE:
                holder.titleTv.setText(bean.getTitle());
                holder.enableTb.setChecked(bean.isChecked());
                // The whole row collapses when the bean turns the toggle off.
                holder.containerLayout.setVisibility(bean.isEnableCheck() ? View.VISIBLE : View.GONE);
                break;
            case OfficePublishViewBean.VIEW_TYPE_TIME_RANGE_WITH_ENABLE:
                holder.titleTv.setText(bean.getTitle());
                // One checked flag drives both the toggle state and whether the start and end rows
                // appear.
                holder.enableTb.setChecked(bean.isChecked() ? true : false);
                holder.startTimeLl.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
                holder.endTimeLl.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
                holder.titleTv1.setText(bean.getStart_time_title());
                // An empty start time shows the fixed add prompt in its place. The end time below
                // follows the same rule.
                if (!TextUtils.isEmpty(bean.getStart_time())) {
                    holder.contentTv1.setText(bean.getStart_time());
                }else {
                    holder.contentTv1.setText("点击添加");
                }

                holder.titleTv2.setText(bean.getEnd_time_title());
                if (!TextUtils.isEmpty(bean.getEnd_time())) {
                    holder.contentTv2.setText(bean.getEnd_time());
                }else {
                    holder.contentTv2.setText("点击添加");
                }
                // All three handlers pass the tapped view itself, so the listener tells the
                // container, start row and end row apart by that view rather than by position.
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItemView(position, v);
                        }
                    }
                });

                holder.startTimeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItemView(position, v);
                        }
                    }
                });

                holder.endTimeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItemView(position, v);
                        }
                    }
                });
                break;
            case OfficePublishViewBean.VIEW_TYPE_REGISTER_TYPE:
                // The label comes from OfficeActUtil for the bean's register type.
                holder.contentTv.setText(OfficeActUtil.getRegisterDesc(bean.getRegisterType()));
                // Only register types 2 and 3 show the device row and its count.
                if (bean.getRegisterType() == 2 || bean.getRegisterType() == 3) {
                    holder.registerDeviceLl.setVisibility(View.VISIBLE);
                    if (bean.getRegisterDeviceIds() != null) {
                        int count = 0;
                        // Counts only ids that are non-empty and not "0". For example, ["7", "0",
                        // ""] gives 1, shown with the unit suffix.
                        for (String id : bean.getRegisterDeviceIds()) {
                            if (!TextUtils.isEmpty(id) && !id.equals("0"))
                                count++;
                        }
                        holder.contentTv1.setText(count + "个");
                    }else {
                        holder.contentTv1.setText("点击添加");
                    }
                }else {
                    holder.registerDeviceLl.setVisibility(View.GONE);
                    // The device text is reset so a recycled row does not carry a count into a
                    // type that hides the device row.
                    holder.contentTv1.setText("点击添加");
                }
                holder.registerDeviceLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItemView(position, v);
                        }
                    }
                });
                holder.registerTypeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItemView(position, v);
                        }
                    }
                });
                break;
            case OfficePublishViewBean.VIEW_TYPE_DEPARTMENT:
                holder.titleTv.setText(bean.getTitle());
                // Department rows reuse the audio-text layout but always show plain content.
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(bean.getContent());
                break;
            case OfficePublishViewBean.VIEW_TYPE_COVER:
                if (!TextUtils.isEmpty(bean.getResourcePath())) {
                    holder.coverHintLl.setVisibility(View.GONE);
                    holder.coverRl.setVisibility(View.VISIBLE);
                    String localUrl = bean.getResourcePath();
                    // A bare local path gets the file scheme prefixed before ImageLoader sees it;
                    // a path already in file form is passed unchanged.
                    if (!SchemeUtil.isFileUrl(localUrl))
                        localUrl = SchemeUtil.getFileScheme() + localUrl;
                    ImageLoader.getInstance().displayImage(localUrl, holder.coverIv);
                    holder.delCoverIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.delCover();
                        }
                    });
                } else {
                    // Without a resource path, the hint block replaces the image block and shows
                    // the bean's hint texts.
                    holder.coverHintLl.setVisibility(View.VISIBLE);
                    holder.coverRl.setVisibility(View.GONE);
                    holder.coverHintTv.setText(bean.getHint());
                    holder.coverSubHintTv.setText(bean.getSubHint());
                }
                break;
            case OfficePublishViewBean.VIEW_TYPE_EDIT:
                // The previous watcher, kept in the EditText's tag, is removed before setText.
                // Otherwise the old watcher on a recycled field would write this bean's text into
                // the bean the row showed before.
                if (holder.contentEt.getTag() instanceof TextWatcher)
                    holder.contentEt.removeTextChangedListener((TextWatcher) holder.contentEt.getTag());
                holder.contentEt.setHint(bean.getHint());
                String localContent = bean.getContent();
                if (TextUtils.isEmpty(localContent)) {
                    holder.contentEt.setText("");
                    holder.contentWordNrTv.setText("0/"+bean.getMaxContentLen());
                }else {
                    holder.contentEt.setText(""+localContent);
                    // The counter shows length over maximum, for example 12/200. Above the limit
                    // the first number is the maximum minus the length, so 205 characters against
                    // 200 shows -5/200.
                    if (localContent.length() <= bean.getMaxContentLen()) {
                        holder.contentWordNrTv.setText(localContent.length()+"/"+bean.getMaxContentLen());
                    }else {
                        int overLen = bean.getMaxContentLen() - localContent.length();
                        holder.contentWordNrTv.setText(overLen+"/"+bean.getMaxContentLen());
                    }
                }
                // Attached only after setText above, so filling the field during binding does not
                // fire it.
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit is written back into the bean, so the typed text survives
                        // after the row scrolls away and its view is reused. The counter uses the
                        // same rule as the binding code above.
                        String inputContent = holder.contentEt.getText().toString();
                        if (!TextUtils.isEmpty(inputContent)) {
                            bean.setContent(inputContent);
                            if (inputContent.length() > bean.getMaxContentLen()) {
                                int overLen = bean.getMaxContentLen() - inputContent.length();
                                holder.contentWordNrTv.setText(overLen+"/"+bean.getMaxContentLen());
                            }else {
                                holder.contentWordNrTv.setText(inputContent.length()+"/"+bean.getMaxContentLen());
                            }
                        }else {
                            bean.setContent("");
                            holder.contentWordNrTv.setText("0/"+bean.getMaxContentLen());
                        }
                    }
                };
                holder.contentEt.addTextChangedListener(contentWatcher);
                // Stored in the tag so the next bind of this view can find and detach it.
                holder.contentEt.setTag(contentWatcher);
                break;
            default:
                break;
        }
    }

}
