/*
 * Drives a RecyclerView form for a lesson-adjustment request built from a list of item beans. Each
 * bean's view type chooses both the layout inflated in onCreateViewHolder and the branch taken in
 * onBindViewHolder. A single ViewHolder class serves every layout; it looks up all known child IDs
 * and keeps null for those a layout lacks. Edit rows write typed text back into their bean through
 * a TextWatcher. Adjustment rows render the chosen lessons, substitute teacher and subject from a
 * CurriculumAdjustApplyObject, and taps on their two target rows go to the supplied listener with
 * the row position and 1 or 2.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumAdjustApplyObject;
import com.prilemex.office.bean.OfficeCurriculumAdjustApplyItemBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;

import java.util.List;

import unnamed.DateUtil;
import unnamed.ItemViewHolder;

public class OfficeCurriculumAdjustApplyRecycleAdapter extends
        RecyclerView.Adapter {
    private Context mContext;
    private   List<OfficeCurriculumAdjustApplyItemBean> mListData;

    private LayoutInflater mInflater;

    /**
     * Receives taps on the target rows of adjustment items; when it is null, those taps are
     * ignored.
     */
    private OnRecyclerItemClickListener mListener;

    /**
     * Only the value 1 is tested in onBindViewHolder; any other value hides the substitute rows
     * for adjustment types 1 and 2.
     */
    private int manageFlag;//1 时显示代课人和学科的选择

    public OfficeCurriculumAdjustApplyRecycleAdapter(Context context,
                                                     List<OfficeCurriculumAdjustApplyItemBean> listData,
                                                     OnRecyclerItemClickListener listener, int manageFlag) {
        this.mContext = context;
        this.mListData = listData;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListener = listener;
        this.manageFlag = manageFlag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OfficeCurriculumAdjustApplyItemBean item = mListData.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        int type = item.getViewType();
        switch (type) {
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_EDIT:

                // The holder may be recycled from another edit row; removing its old watcher first
                // stops the setText calls below from writing this text into that other row's bean.
                if (viewHolder.contentWatcher != null) {
                    viewHolder.contentEt.removeTextChangedListener(viewHolder.contentWatcher);
                }
                viewHolder.contentEt.setHint(item.getHint());
                final String content = item.getContent();
                if (TextUtils.isEmpty(content)) {
                    viewHolder.contentEt.setText("");
                    // The counter reads typed/max, e.g. 0/200 for empty content when the max is
                    // 200.
                    viewHolder.contentWordNrTv.setText("0/" + item.getMaxContentLen());
                } else {
                    viewHolder.contentEt.setText("" + content);
                    viewHolder.contentWordNrTv.setText(("" + content.length()) + "/" + item.getMaxContentLen());
                }
                // The new watcher captures this position's bean, so later edits update the right
                // item even after the holder has been rebound elsewhere and back.
                viewHolder.contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The full current text is copied into the bean on every change, so the
                        // bean holds what the field shows.
                        String temp = viewHolder.contentEt.getText().toString();
                        if (!TextUtils.isEmpty(temp)) {
                            item.setContent(temp);
                            // Past the limit the counter shows the overflow as a negative number:
                            // with a max of 200 and 205 characters it reads -5/200.
                            if (temp.length() > item.getMaxContentLen()) {
                                int nr = item.getMaxContentLen() - temp.length();
                                viewHolder.contentWordNrTv.setText(nr + "/" + item.getMaxContentLen());
                            } else {
                                viewHolder.contentWordNrTv.setText(("" + temp.length()) + "/" + item.getMaxContentLen());
                            }
                        } else {
                            // Clearing the field stores an empty string rather than null.
                            item.setContent("");
                            viewHolder.contentWordNrTv.setText("0/" + item.getMaxContentLen());
                        }
                    }
                };
                // The watcher is attached only after the text is set, so the programmatic setText
                // above does not trigger it.
                viewHolder.contentEt.addTextChangedListener(viewHolder.contentWatcher);

                break;
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE:
                break;
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SELECT_RESOURCE:
                viewHolder.tvSelectResource.setText(item.getTitle());
                break;
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_HINT:
                viewHolder.titleTv.setText(item.getTitle());

                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_CURRICULUM_ADJUST://调课item
                CurriculumAdjustApplyObject applyObject = item.getAdjustApplyObject();
                // Both optional rows are hidden first, because a recycled holder may still have
                // them visible from another adjustment type.
                viewHolder.targetLl1.setVisibility(View.GONE);
                viewHolder.targetLl2.setVisibility(View.GONE);

                // Type 0 shows my lesson and the target lesson. Type 2 shows the lesson to move
                // and a substitute teacher, plus a subject row when manageFlag is 1. Type 1 shows
                // only the lesson unless manageFlag is 1, which adds the teacher and subject rows.
                // Any other type leaves both rows hidden and no titles set here.
                if (applyObject.getAdjustType() == 0) {
                    viewHolder.targetLl1.setVisibility(View.VISIBLE);
                    viewHolder.titleTv.setText("我的课");
                    viewHolder.titleTv1.setText("目标课");
                } else if (applyObject.getAdjustType() == 2) {
                    viewHolder.targetLl1.setVisibility(View.VISIBLE);
                    if (manageFlag == 1) {
                        viewHolder.targetLl2.setVisibility(View.VISIBLE);
                        viewHolder.titleTv2.setText("学科");
                    }
                    viewHolder.titleTv.setText("要调课");
                    viewHolder.titleTv1.setText("代课人");
                } else if (applyObject.getAdjustType() == 1) {
                    viewHolder.titleTv.setText("要调课");
                    if (manageFlag == 1) {
                        viewHolder.targetLl1.setVisibility(View.VISIBLE);
                        viewHolder.targetLl2.setVisibility(View.VISIBLE);
                        viewHolder.titleTv1.setText("代课人");
                        viewHolder.titleTv2.setText("学科");
                    }

                }

                OfficeWeekCurriculumBean.LessonList myCurri = applyObject.getMyCourse();
                OfficeWeekCurriculumBean.LessonList targetCurri = applyObject.getTargetCourse();
                SelectedUserBean developer = applyObject.getSubstituteTeacher();
                BaseIdNameBean subjectIdNameBean = applyObject.getSubstituteSubject();

                // Cleared first so that missing values do not leave a recycled row's old text on
                // screen.
                viewHolder.contentTv.setText("");
                viewHolder.contentTv1.setText("");
                viewHolder.contentTv2.setText("");
                //赋值

                if (myCurri != null) {
                    viewHolder.contentTv.setText(formatCourseInfo(myCurri));
                }

                if (targetCurri != null) {
                    viewHolder.contentTv1.setText(formatCourseInfo(targetCurri));
                }

                // This is written after the target lesson, so when both are set contentTv1 shows
                // the substitute teacher's name.
                if (developer != null) {
                    viewHolder.contentTv1.setText(developer.getName());
                }

                if (subjectIdNameBean != null) {
                    viewHolder.contentTv2.setText(subjectIdNameBean.getName());
                }

                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_RESOURCE://显示资源类型
                viewHolder.tvResourceName.setText(item.getName());
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SPACE://横向显示space
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_ADJUST_INFO://显示信息,不可编辑,只能显示
                viewHolder.titleTv.setText(item.getTitle());
                viewHolder.contentTv.setText(item.getContent());

            default:
                break;
        }
    }

    /**
     * Builds one line in this order: date, the DateUtil week text, the lesson index as 第N节,
     * start~end time, a space and the subject name. For example, lesson 3 from 08:00 to 08:45 in
     * Math gives the date and week text followed by 第3节08:00~08:45 Math.
     */
    private String formatCourseInfo(OfficeWeekCurriculumBean.LessonList curriculumBean) {
        StringBuilder builder = new StringBuilder();
        builder
                .append(curriculumBean.getDate())
                .append(DateUtil.getWeekText(curriculumBean.getWeek_index()))
                .append("第").append(curriculumBean.getLesson_index()).append("节")
                .append(curriculumBean.getFormat_start_time()).append("~").append(curriculumBean.getFormat_end_time())
                .append(" ").append(curriculumBean.getSubject_name());

        return builder.toString();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Each type maps to its own layout, inflated against the parent for layout params but not
        // attached, since RecyclerView attaches the view itself.
        View view = null;
        switch (viewType) {
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_EDIT:
                view = mInflater.inflate(R.layout.office_publish_view_edit,
                        parent, false);
                break;
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_LINE:
                view = mInflater.inflate(R.layout.office_publish_view_line,
                        parent, false);
                break;
            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SELECT_RESOURCE:
                view = mInflater.inflate(R.layout.office_publish_view_select_resource,
                        parent, false);
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_HINT:
                view = mInflater.inflate(R.layout.office_publish_view_hint,
                        parent, false);
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_CURRICULUM_ADJUST://调课item
                view = mInflater.inflate(R.layout.office_curriculum_adjust_item,
                        parent, false);
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_RESOURCE://显示资源类型
                view = mInflater.inflate(R.layout.office_publish_view_resource,
                        parent, false);
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_SPACE://横向显示space
                view = mInflater.inflate(R.layout.office_publish_view_space,
                        parent, false);
                break;

            case OfficeCurriculumAdjustApplyItemBean.VIEW_TYPE_ADJUST_INFO://显示信息,不可编辑,只能显示
                view = mInflater.inflate(R.layout.office_publish_view_info,
                        parent, false);
                break;

            default:
                break;
        }

        // 将创建的View注册点击事件
        return new ViewHolder(view, mListener);
    }

    @Override
    public int getItemCount() {
        return null == mListData ? 0 : mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must return the same constants onCreateViewHolder switches on, because RecyclerView
        // passes this value there as viewType.
        return mListData.get(position).getViewType();
    }


    /**
     * One holder class serves every layout: findViewById returns null for IDs a layout does not
     * contain, so each field is usable only for the view types whose layout defines it.
     */
    public static class ViewHolder extends ItemViewHolder {
        public TextView tvSelectResource;
        public TextView titleTv;
        public TextView contentWordNrTv;
        public EditText contentEt;
        /**
         * The watcher currently attached to contentEt, kept so the next bind can remove it before
         * reusing the field.
         */
        private TextWatcher contentWatcher;
        public TextView tvResourceName;

        public LinearLayout targetLl1;
        public TextView contentTv1;
        public TextView titleTv1;

        public LinearLayout targetLl2;
        public TextView titleTv2;
        public TextView contentTv2;
        public TextView contentTv;

        private OnRecyclerItemClickListener mListener;

        public ViewHolder(View itemView, OnRecyclerItemClickListener onRecyclerItemClickListener) {
            super(itemView);
            tvSelectResource = (TextView) itemView.findViewById(R.id.select_resource_tv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);

            targetLl1 = (LinearLayout) itemView.findViewById(R.id.target_ll1);
            contentTv1 = (TextView) itemView.findViewById(R.id.content_tv1);
            titleTv1 = (TextView) itemView.findViewById(R.id.title_tv1);

            targetLl2 = (LinearLayout) itemView.findViewById(R.id.target_ll2);
            titleTv2 = (TextView) itemView.findViewById(R.id.title_tv2);
            contentTv2 = (TextView) itemView.findViewById(R.id.content_tv2);

            contentWordNrTv = (TextView) itemView.findViewById(R.id.content_word_nr_tv);
            contentEt = (EditText) itemView.findViewById(R.id.content_et);
            tvResourceName = (TextView) itemView.findViewById(R.id.resource_name_tv);
            mListener = onRecyclerItemClickListener;
            // delete and layout are fields inherited from ItemViewHolder.
            delete = (TextView) itemView.findViewById(R.id.item_delete);
            layout = (LinearLayout) itemView.findViewById(R.id.item_layout);

            // Listeners are set only when the inflated layout contains these rows.
            // getAdapterPosition is read at click time, so the reported position reflects later
            // inserts or moves.
            if (targetLl1 != null) {
                targetLl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // Type 1 marks the first target row, which shows the target lesson or
                            // substitute teacher; type 2 marks the subject row.
                            mListener.onItemClickListener(view, getAdapterPosition(), 1);
                        }
                    }
                });
            }

            if (targetLl2 != null) {
                targetLl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClickListener(view, getAdapterPosition(), 2);
                        }
                    }
                });
            }


        }
    }

    /**
     * The type argument tells which target row was tapped: 1 for the first row, 2 for the subject
     * row.
     */
    public interface OnRecyclerItemClickListener {
        //点击事件需要知道点的是哪一项,所以需要paosition
        void onItemClickListener(View view, int position, int type);
    }

}
