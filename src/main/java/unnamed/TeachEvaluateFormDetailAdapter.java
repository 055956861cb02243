/*
 * Backs a ListView with a list of beans, choosing a layout per row from each bean's view type and
 * filling it from that bean's fields. getView inflates the layout and creates a ViewHolder on
 * first use, stores the holder as the view's tag, and reads the holder back when the list recycles
 * a row. bindViewHolder then sets text, image and visibility for that type. A holder only has the
 * fields its layout provides, so binding must use the same type that chose the layout. A null list
 * counts as zero rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.ClassInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormDetailPaViewBean;

import java.util.List;

public class TeachEvaluateFormDetailAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null. getCount treats null as empty, but getItem and getView index the list directly.
     */
    public List<TeachEvaluateFormDetailPaViewBean> items;

    public TeachEvaluateFormDetailAdapter(Context context
            , List<TeachEvaluateFormDetailPaViewBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to fall between 0 and this count minus
        // one, so bean view types must stay within 0 to 29.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type is 0. It remains the result if reading the bean fails.
        int viewType = super.getItemViewType(position);

        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);

        ViewHolder viewHolder;
        // ListView recycles views per view type, so a reused view's tag holds a holder built for
        // this same type.
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (viewType) {
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_LINE:
                    // Line and space rows have no child views to bind. Their holder stays empty.
                    view = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_SPACE:
                    view = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TITLE:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_title, null);
                    // The title, item-title and item-description layouts all bind their single
                    // text into titleView.
                    viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_INFO:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_info, null);
                    viewHolder.semesterView = (TextView) view.findViewById(R.id.tv_semester);
                    viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TEACHER_INFO:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_teacher_info, null);
                    viewHolder.logoView = (CircularImageView) view.findViewById(R.id.civ_logo);
                    viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    viewHolder.classView = (TextView) view.findViewById(R.id.tv_class);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_TITLE:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_item_title, null);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_DESC:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_item_desc, null);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_item_info, null);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    viewHolder.valueView = (TextView) view.findViewById(R.id.tv_value);
                    // Info and remark rows fill the same three holder fields.
                    viewHolder.changeFlagView = (TextView) view.findViewById(R.id.tv_change_flag);
                    break;
                case TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK:
                    view = inflater.inflate(R.layout.teach_evaluate_form_detail_pa_item_remark, null);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    viewHolder.valueView = (TextView) view.findViewById(R.id.tv_value);
                    viewHolder.changeFlagView = (TextView) view.findViewById(R.id.tv_change_flag);
                    break;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TeachEvaluateFormDetailPaViewBean item = items.get(i);
        bindViewHolder(viewType, item, viewHolder);

        return view;
    }

    public final void bindViewHolder(int viewType
            , TeachEvaluateFormDetailPaViewBean item, ViewHolder viewHolder) {
        if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_LINE || viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_SPACE) {
            // 间隔，无需绑定
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TITLE) {
            viewHolder.titleView.setText(item.getTitle());
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_INFO) {
            viewHolder.semesterView.setText(item.getSemester());
            viewHolder.timeView.setText(item.getTime());
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_TEACHER_INFO) {
            // With no user, none of this row's views are set.
            if (item.getUser() != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                        item.getUser().getLogo(), viewHolder.logoView);
                viewHolder.nameView.setText(item.getUser().getName());

                // Names are joined with commas; for example, "A" and "B" become "A,B". A comma is
                // added only after non-empty accumulated text, so if the first name is empty, ""
                // and "B" give "B".
                String classString = "";
                if (item.getUser().getClasses() != null) {
                    for (ClassInfoBean classInfo : item.getUser().getClasses()) {
                        if (!TextUtils.isEmpty(classString)) {
                            classString += ",";
                        }
                        classString += classInfo.getName();
                    }
                }

                viewHolder.classView.setText(classString);
            }
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_TITLE) {
            viewHolder.titleView.setText(item.getTitle());
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_DESC) {
            // The title is prefixed with a fixed label, 评分要求 ("scoring requirements").
            viewHolder.titleView.setText( "评分要求：" + item.getTitle());
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_INFO) {
            viewHolder.titleView.setText(item.getTitle());
            // The placeholder is set first and replaced only when the score parses to a value
            // above zero. Example: score "4.5" with level "A" shows "4.5（A）", and with no level it
            // shows "4.5". A score of "0", an unparseable score or a null score keeps the
            // placeholder, because the exception is caught.
            viewHolder.valueView.setText("点击设置");

            try {
                if (Float.parseFloat(item.getScore()) > 0) {
                    if (!TextUtils.isEmpty(item.getLevel())) {
                        viewHolder.valueView.setText(item.getScore() + "（"+ item.getLevel() + "）");
                    } else {
                        viewHolder.valueView.setText(""+ item.getScore());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both branches set visibility, so a recycled row never keeps the marker state of its
            // previous item.
            if (item.getChangeFlag() == 1) {
                viewHolder.changeFlagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.changeFlagView.setVisibility(View.GONE);
            }
        } else if (viewType == TeachEvaluateFormDetailPaViewBean.VIEW_TYPE_ITEM_REMARK) {
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.valueView.setText("点击输入评语");
            // The gray placeholder color is reset on every bind, so a recycled row that showed
            // black remark text returns to gray.
            viewHolder.valueView.setTextColor(Color.parseColor("#999999"));

            // The remark text comes from the level field and is shown in black when non-empty.
            if (!TextUtils.isEmpty(item.getLevel())) {
                viewHolder.valueView.setText(item.getLevel());
                viewHolder.valueView.setTextColor(Color.parseColor("#000000"));
            }
            if (item.getChangeFlag() == 1) {
                viewHolder.changeFlagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.changeFlagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the fields matching the row's view type are assigned; the others stay null.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView semesterView;
        public TextView timeView;
        public CircularImageView logoView;
        public TextView nameView;
        public TextView classView;
        public TextView valueView;
        public TextView changeFlagView;
    }
}
