/*
 * Backs a list that mixes separator lines, spacing rows, section titles and student rows, all
 * taken from one list of TeachTeachingStudentInfoBean items whose getViewType picks the row
 * layout. getView inflates the layout for a new row and caches its child views in a
 * StudentViewHolder, then bindViewHolder fills them in. The ListView recycles rows by view type,
 * so a reused row carries a holder filled for its own type. Taps on a student row, its select icon
 * and its status badge go to the StudentActionListener together with the row position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStuDetailBean;
import com.prilemex.teach.bean.TeachTeachingStudentInfoBean;

import java.util.List;

public class TeachStudentDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context;
    private List<TeachTeachingStudentInfoBean> students;
    private StudentActionListener listener;

    public TeachStudentDetailAdapter(Context context, List<TeachTeachingStudentInfoBean> students, StudentActionListener listener) {
        this.context = context;
        this.students = students;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The ListView requires every value from getItemViewType to lie between 0 and this count
        // minus one, so each VIEW_TYPE constant has to stay below 30.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // The value from super is kept if reading the bean's type throws, for example for a
        // position outside the list.
        int viewType = super.getItemViewType(position);
        try {
            viewType = students.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        StudentViewHolder holder = null;
        // The type is read before the null check, so a new row is inflated with the layout that
        // matches its bean.
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            holder = new StudentViewHolder();
            switch (itemViewType) {
                // Line and space rows have no child views to bind, so their holder stays empty.
                case TeachTeachingStudentInfoBean.VIEW_TYPE_LINE:
                    view = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachTeachingStudentInfoBean.VIEW_TYPE_SPACE:
                    view = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case TeachTeachingStudentInfoBean.VIEW_TYPE_TITLE:
                    view = inflater.inflate(R.layout.teach_teaching_stu_detail_item_title_layout, null);
                    holder.name = (TextView) view.findViewById(R.id.tv_name);
                    break;
                case TeachTeachingStudentInfoBean.VIEW_TYPE_USER:
                    view = inflater.inflate(R.layout.teach_teaching_stu_detail_item_user_layout, null);
                    holder.name = (TextView) view.findViewById(R.id.tv_name);
                    holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
                    holder.logo = (CircularImageView) view.findViewById(R.id.civ_logo);
                    holder.growthValue = (TextView) view.findViewById(R.id.tv_growth_value);
                    holder.status = (SuperTextView) view.findViewById(R.id.stv_user_status);
                    holder.container = (LinearLayout) view.findViewById(R.id.ll_container);
                    holder.tag = (ImageView) view.findViewById(R.id.iv_tag);
                    break;
                default:
                    break;
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StudentViewHolder) view.getTag();
        }
        // Binding runs for new and recycled rows alike, so every field the row type uses has to be
        // reset here.
        bindViewHolder(position, students.get(position), holder);
        return view;
    }

    /**
     * 根据viewType，组装ViewHolder
     */
    private void bindViewHolder(final int position, TeachTeachingStudentInfoBean bean, StudentViewHolder holder) {
        // The switch uses the bean's own type, the same value getItemViewType returned for this
        // position, so the holder always has the fields this branch touches.
        int viewType = bean.getViewType();
        switch (viewType) {
            case TeachTeachingStudentInfoBean.VIEW_TYPE_TITLE:
                holder.name.setText(bean.getContent());
                break;
            case TeachTeachingStudentInfoBean.VIEW_TYPE_USER:
                // Click listeners are set again on every bind because each one captures the
                // position, which changes when the row is recycled.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItem(position);
                        }
                    }
                });
                final TeachStuDetailBean stuDetail = bean.getStuDetail();
                // The select icon appears only for beans that allow selection, and its image shows
                // the bean's current select state.
                if (bean.isEnableSelect()) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    if (bean.isSelect()) {
                        holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
                    } else {
                        holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
                    }
                    holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClickSelect(position);
                            }
                        }
                    });
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                }
                // The name, logo, growth value, status and tag are filled from the student detail,
                // and cleared when the bean carries none.
                if (stuDetail != null) {
                    // Visibility is restored here because the empty branch below may have hidden
                    // the badge on a recycled row.
                    holder.status.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(stuDetail.getUser().getLogo(), holder.logo);
                    holder.name.setText(stuDetail.getUser().getName());
                    holder.growthValue.setText(stuDetail.getGrowth_value() + "");
                    // Status codes 0, 1, 2, 4 and 6 each get their own label and background
                    // colour, with 2 and 6 sharing a colour. Any other code gets a fallback label.
                    if (stuDetail.getStatus() == 0) {
                        holder.status.setText("缺勤");
                        holder.status.setSolid(Color.parseColor("#f96355"));
                    } else if (stuDetail.getStatus() == 1) {
                        holder.status.setText("正常");
                        holder.status.setSolid(Color.parseColor("#33c825"));
                    } else if (stuDetail.getStatus() == 2) {
                        holder.status.setText("迟到");
                        holder.status.setSolid(Color.parseColor("#f8a837"));
                    } else if (stuDetail.getStatus() == 4) {
                        holder.status.setText("早退");
                        holder.status.setSolid(Color.parseColor("#fdd833"));
                    } else if (stuDetail.getStatus() == 6) {
                        holder.status.setText("迟到早退");
                        holder.status.setSolid(Color.parseColor("#f8a837"));
                    } else {
                        holder.status.setText("未知");
                        holder.status.setSolid(Color.parseColor("#f96355"));
                    }
                    // The tag image comes from the teaching info's evaluate_url and is cleared
                    // when that info is missing, so a recycled row never keeps another student's
                    // tag.
                    if (stuDetail.getTeaching_info() != null) {
                        ImageLoader2.with(context).load(stuDetail.getTeaching_info().evaluate_url).into(holder.tag);
                    } else {
                        holder.tag.setImageDrawable(null);
                    }
                    holder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClickStatus(position);
                            }
                        }
                    });
                } else {
                    // Every field the other branch fills is cleared and the status click listener
                    // removed, so a recycled row shows nothing from the student it last displayed.
                    ImageLoader.getInstance().displayImage(null, holder.logo);
                    holder.name.setText("");
                    holder.growthValue.setText("");
                    holder.status.setText("");
                    holder.status.setVisibility(View.GONE);
                    holder.status.setOnClickListener(null);
                    holder.tag.setImageDrawable(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title rows set only name; user rows set every field; line and space rows set none.
     */
    private final class StudentViewHolder {
        TextView name;
        ImageView selectIcon;
        CircularImageView logo;
        TextView growthValue;
        SuperTextView status;
        LinearLayout container;
        ImageView tag;
    }

    /**
     * Each callback gets the adapter position of the tapped row, which the caller can pass to
     * getItem.
     */
    public interface StudentActionListener {
        void onClickStatus(int position);

        void onClickSelect(int position);

        void onClickItem(int position);
    }
}
