/*
 * Builds the rows of a venue-application form for a ListView. Each bean's viewType chooses which
 * layout a new row inflates and which child views are cached in an ApplyViewHolder stored as the
 * row's tag. getView first inflates or reuses a row, then fills in text by view type. Arrow and
 * approver rows are also labelled by their absolute list position, so the labels assume the items
 * arrive in a fixed order. getViewTypeCount reports 30, so every viewType value has to fall from 0
 * to 29 for the ListView's per-type recycling to work.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueApplyItemBean;
import com.prilemex.office.view.ScrollListView;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.LogUtil;

public class OfficeVenueApplyAdapter extends BaseAdapter {

    /*Instantiating variables*/

    private Context mContext;
    /**
     * Held by reference, not copied: getCount, getItem and getView read this list on every call,
     * so its order decides which fixed labels each row receives.
     */
    private List<OfficeVenueApplyItemBean> mListData;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;//加载图片的配置


    /**
     * The default avatar drawable is passed as all three arguments of createScaledOptions.
     */
    public OfficeVenueApplyAdapter(Context context, List<OfficeVenueApplyItemBean> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
        int failureId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(failureId, failureId, failureId);
    }

    /**
     * Puts a voice row into its not-yet-recorded state. The audio info block becomes INVISIBLE,
     * which keeps its space in the layout, and the record prompt is shown. The holder must come
     * from a VIEW_TYPE_ADD_VOICE row, because only that case fills audioInfoLayout, recordTextView
     * and iconView.
     */
    private void initRecordAudio(ApplyViewHolder viewHolder, OfficeVenueApplyItemBean bean) {
        viewHolder.audioInfoLayout.setVisibility(View.INVISIBLE);
        viewHolder.recordTextView.setVisibility(View.VISIBLE);

        viewHolder.recordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        viewHolder.audioInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getCount() {
        // A null list counts as an empty form, so the ListView asks for no rows.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from BaseAdapter's value, which is 0. If the lookup throws (null list or null
        // bean), the caught exception leaves that 0 as the type.
        int viewType = super.getItemViewType(position);
        try {
            viewType = mListData.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // The ListView keeps one recycle pool per type, so this must exceed every viewType
        // constant used in the bean list.
        return 30;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        ApplyViewHolder viewHolder = null;

        // A new row is built only when the ListView has no recycled view of this type. The switch
        // then inflates the layout for the type and caches just the child views that layout
        // contains. Holder fields for other types stay null.
        if (convertView == null) {

            viewHolder = new ApplyViewHolder();
            LogUtil.debug("venuelog", "" + position);
            switch (type) {

                case OfficeVenueApplyItemBean.VIEW_TYPE_1DP://space-1
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_5DP://space-5
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_RIGHT_ARROW://title - content
                    convertView = mInflater.inflate(R.layout.office_venue_apply_right_arrow, null);

                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                    // parentLayout means a different container in each type: ll_parent here,
                    // ll_ifapprover for approvers, the switch layout for the switch row and the
                    // recording background for voice.
                    viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent);


                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_USER_SUM://用馆人数


                    convertView = mInflater.inflate(R.layout.office_venue_apply_user_sum, null);

                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.editText = (EditText) convertView.findViewById(R.id.et_desc);


                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_REASON://用馆事由

                    convertView = mInflater.inflate(R.layout.office_venue_apply_use_reason, null);

                    viewHolder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);


                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_ADD_IMAGES://图片

                    convertView = mInflater.inflate(R.layout.office_venue_apply_add_images, null);

                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    // iconView is reused across types: the take-photo image here, the attach link
                    // in the annex row and the delete button in the voice row.
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_take_photo);
                    viewHolder.imageGridView = (GridView) convertView.findViewById(R.id.leave_creat_img_gridview);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_ADD_ANNEX://附件

                    convertView = mInflater.inflate(R.layout.office_venue_apply_add_annex, null);

                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_attach_link);
                    viewHolder.attachListView = (ScrollListView) convertView.findViewById(R.id.list_leave_attach);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_APPROVER://审批人
                    convertView = mInflater.inflate(R.layout.office_venue_apply_add_approver, null);

                    viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_ifapprover);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.hintView = (TextView) convertView.findViewById(R.id.tv_hint);
                    viewHolder.addApproverView = (TextView) convertView.findViewById(R.id.tv_add_approver);

                    break;
                case OfficeVenueApplyItemBean.VIEW_TYPE_SWITCH://同步到聊天开关

                    convertView = mInflater.inflate(R.layout.office_venue_apply_add_switch, null);

                    viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.office_item_switch_resLayout);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.office_item_select_title);
                    viewHolder.switchButton = (ToggleButton) convertView.findViewById(R.id.office_item_select_button);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_12DP://分割线
                    convertView = mInflater.inflate(R.layout.office_venue_apply_item_line_12dp, null);

                    break;
                case OfficeVenueApplyItemBean.VIEW_TYPE_40DP://40dp 空白分割线

                    convertView = mInflater.inflate(R.layout.active_item_empty_line_layout_40dp, null);

                    break;

                case OfficeVenueApplyItemBean.VIEW_TYPE_ADD_VOICE://语音

                    convertView = mInflater.inflate(R.layout.office_venue_apply_add_voice, null);

                    // The voice row caches the most views. descView holds the recording length and
                    // iconView the delete button, unlike their roles in other types.
                    viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_audio_record);//录音背景
                    viewHolder.descView = (TextView) convertView.findViewById(R.id.txt_audio_length);//录音的长度
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_del);//删除按钮
                    viewHolder.recordTextView = (TextView) convertView.findViewById(R.id.txt_record);//录音开关
                    viewHolder.audioInfoLayout = (FrameLayout) convertView.findViewById(R.id.fl_audio_info);
                    viewHolder.audioLoudView = (ImageView) convertView.findViewById(R.id.img_audio_loud);//音频响度

                    break;
                default:
                    break;


            }


            // Storing the holder on the row lets later binds skip findViewById.
            convertView.setTag(viewHolder);

        } else {
            // The cast holder matches this row's type only because the ListView hands back
            // recycled views from the same type's pool, as reported by getItemViewType.
            viewHolder = (ApplyViewHolder) convertView.getTag();
        }

        /*initwiew */

        OfficeVenueApplyItemBean bean = mListData.get(position);


        // A null bean gets no binding, and the inflated or recycled row is returned as it is.
        if (bean != null) {

            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_RIGHT_ARROW) {
                // Several rows share the right-arrow type and are told apart only by index: 1 is
                // venue selection, 12 the department, 14 the start time and 16 the end time.
                // Moving items in the list moves these labels with them.
                if (position == 1) {
                    viewHolder.titleView.setText("选择用馆");
                    viewHolder.descView.setText("请选择场馆");
                }

                if (position == 12) {
                    viewHolder.titleView.setText("申请部门");
                    viewHolder.descView.setText("产品研发中心");
                }

                if (position == 14) {
                    viewHolder.titleView.setText("开始时间");
                    viewHolder.descView.setText("2018/12/14");
                }

                if (position == 16) {
                    viewHolder.titleView.setText("结束时间");
                    viewHolder.descView.setText("2018/12/14");
                }

            }

            // The count row's title is fixed. The number itself lives only in the EditText, not in
            // the bean.
            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_USER_SUM) {

                viewHolder.titleView.setText("用馆人数");

                String num = viewHolder.editText.getText().toString();

                viewHolder.editText.setText(num);


            }

            /**
             * 语音
             */
            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_ADD_VOICE) {

                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }


            // The image and attachment rows set only their titles here. The grid and attachment
            // list cached in the holder are not filled by this adapter.
            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_ADD_IMAGES) {//图片
                viewHolder.titleView.setText("图片(非必选)");
            }

            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_ADD_ANNEX) {//附件

                viewHolder.titleView.setText("附件(非必选)");

            }

            /**
             * 审批人
             */
            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_APPROVER) {//审批人、抄送人

                // The approver and copy-recipient rows share one layout and differ only by
                // position: 18 gets the approver title and hint, 19 the copy-recipient ones.
                if (position == 18) {
                    viewHolder.titleView.setText("审批人");
                    viewHolder.hintView.setText("依次审批，点击头像可删除更改");
                }

                if (position == 19) {
                    viewHolder.titleView.setText("抄送人");
                    viewHolder.hintView.setText("申请通过后抄送相关人，点击头像可删除更改");
                }


            }

            if (bean.viewType == OfficeVenueApplyItemBean.VIEW_TYPE_SWITCH) {//同步到聊天

                viewHolder.titleView.setText("同步到聊天");

            }
        }


        return convertView;
    }


    /**
     * Callback shape for voice-row actions. It takes the row's bean and an action code.
     */
    public interface onRecordAudioListener {
        void onAudioRecord(OfficeVenueApplyItemBean bean, int action);
    }


    /*ViewHolder Instantiating variables*/
    public class ApplyViewHolder {

        public TextView titleView;
        public TextView descView;
        public LinearLayout parentLayout;
        public EditText editText;
        public TextView reasonView;
        public GridView imageGridView;
        public ScrollListView attachListView;
        /**
         * Type of this view depends on the row: camera, attach or delete image.
         */
        public ImageView iconView;
        public TextView hintView;
        public TextView addApproverView;
        public ToggleButton switchButton;
        public TextView recordTextView;

        public FrameLayout audioInfoLayout;
        public ImageView audioLoudView;
    }
}
