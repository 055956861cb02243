/*
 * Supplies a list widget with rows of several kinds built from a list of TaskSelectCourseInfoBean,
 * where each bean's view type chooses both the layout inflated in getView and the binding applied
 * in bindItemByType. Views are recycled by storing a ViewHolder as the row's tag, so a holder only
 * ever carries the fields its own type filled in. Course-ware rows pick a file icon from the
 * suffix and read their checked state from AttachmentRealm on every bind, writing that state back
 * into the bean. Section, title, topic and search rows show text taken straight from the bean.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.db.AttachmentRealm;
import com.base.library.db.domain.AttachmentInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.task.R;
import com.prilemex.task.bean.CourseWareInfoBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

public class CourseSelectAdapter2 extends BaseAdapter {

    public static final String TAG = LogUtil.buildTag(CourseSelectAdapter2.class);
    public Context context;
    /**
     * The adapter reads this list in place; getCount treats null as empty, while getItem and
     * getView index it directly, so positions must stay within its current size.
     */
    public List<TaskSelectCourseInfoBean> beans;
    public LayoutInflater inflater = null;
    public DisplayImageOptions displayOptions = null;

    public int contentWidth = 0;
    public int thumbWidth = 0;
    public int thumbHeight = 0;

    public CourseSelectAdapter2(Context context, List<TaskSelectCourseInfoBean> beans) {
        super();
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_loading_small_bg,R.drawable.default_loading_small_bg,R.drawable.default_loading_small_bg);

        DensityUtil.init(context);
        // Content width is the screen width less two scaled 10-unit margins, and thumbnails take
        // 40% of it at a 16:9 ratio, all in integer arithmetic, e.g. contentWidth 1000 gives
        // thumbWidth 400 and thumbHeight 225.
        contentWidth = ScreenUtil.getScreenSize(context)[0] - DensityUtil.scaleForScreen(10.0F) * 2;
        thumbWidth = contentWidth * 4 / 10;
        thumbHeight = thumbWidth * 9 / 16;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from BaseAdapter's default type, 0, and keeps it whenever the bean lookup throws,
        // e.g. when beans is null or position is past the end.
        int tempViewType = super.getItemViewType(position);
        try {
            TaskSelectCourseInfoBean bean = beans.get(position);
            tempViewType = bean.getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value getItemViewType returns to lie between 0 and
        // getViewTypeCount() - 1, so bean view types must stay below 10.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever rows above it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        int viewType = getItemViewType(position);
        // A fresh view is built only when the list offers none to recycle; a recycled view was
        // created for this same view type, so the holder in its tag has the fields this type's
        // binding expects.
        if (convertView == null) {
            mHolder = new ViewHolder();
            switch (viewType) {
                // The first three types share one item layout, and the fourth uses the section
                // title layout but looks up the same title id.
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0:
                    convertView = inflater.inflate(R.layout.task_select_course_section_item_layout, null);
                    mHolder.titleView = (TextView) convertView.findViewById(R.id.task_select_course_section_item_title);
                    break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1:
                    convertView = inflater.inflate(R.layout.task_select_course_section_item_layout, null);
                    mHolder.titleView = (TextView) convertView.findViewById(R.id.task_select_course_section_item_title);
                    break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2:
                    convertView = inflater.inflate(R.layout.task_select_course_section_item_layout,null);
                    mHolder.titleView = convertView.findViewById(R.id.task_select_course_section_item_title);
                  break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_3:
                    convertView = inflater.inflate(R.layout.task_select_course_section_title_layout,null);
                    mHolder.titleView = convertView.findViewById(R.id.task_select_course_section_item_title);
                    break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4:
                    convertView = inflater.inflate(R.layout.task_tec_course_ware_item_select_layout,null);
                    mHolder.iconView = convertView.findViewById(R.id.course_list_grid_item_img);
                    mHolder.labelView = convertView.findViewById(R.id.task_tec_recommed_item_label);
                    mHolder.nameView = convertView.findViewById(R.id.task_tec_recommed_item_title);
                    mHolder.subtitleView = convertView.findViewById(R.id.task_tec_recommed_item_sub);
                    mHolder.checkBox = convertView.findViewById(R.id.course_question_obj_item_checkbox);
                    break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_5:
                    convertView = inflater.inflate(R.layout.select_exam_topic_item_topic, null);
                    mHolder.titleView = convertView.findViewById(R.id.topic_content_tv);
                    mHolder.checkBox = convertView.findViewById(R.id.topic_selected_cb);
                    break;
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6:
                    convertView = inflater.inflate(R.layout.search_item_layout, null);
                    mHolder.searchEditView = (TextView) convertView.findViewById(R.id.search_item_edit);
                  break;
                // The empty-line row binds nothing, so its holder keeps every field null.
                case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_7:
                    convertView = inflater.inflate(R.layout.task_empty_line_item_layout, null);
                    break;
            }
            // Storing the holder on the view lets later recycles skip the findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on both new and recycled views, so each bind must set every field it uses
        // rather than rely on earlier content.
        bindItemByType(mHolder, viewType, beans.get(position));
        return convertView;
    }

    /**
     * Fills a holder for one view type; types without a case, including the empty line, are left
     * as inflated.
     */
    public final void bindItemByType(ViewHolder holder, int viewType, TaskSelectCourseInfoBean tecBean) {
        switch (viewType) {
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0:
                holder.titleView.setText(tecBean.getTitle());
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1:
                holder.titleView.setText(tecBean.getTitle());
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2:
                holder.titleView.setText(tecBean.getTitle());
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_3:
                holder.titleView.setText(tecBean.getTitle());
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4:
                // An exception from the course-ware binding is printed and swallowed, so one bad
                // bean does not stop the list from drawing.
                try {
                    bindCourseWare(holder, tecBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_5:
                // Topic content is rendered as HTML markup and a null content shows as empty text;
                // the box is ticked only when isChecked equals 1.
                String content = tecBean.getTopInfoList().getContent();
                holder.titleView.setText(content == null ? "" : Html.fromHtml(content));
                holder.checkBox.setChecked(tecBean.getIsChecked() == 1);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6:
                bindSearchItem(holder, tecBean);
                break;
            default:
                break;
        }
    }

    public final void bindSearchItem(ViewHolder holder, TaskSelectCourseInfoBean tecBean) {
        holder.searchEditView.setText(tecBean.getTitle());
    }

    /**
     * Holds the child views of one row; each view type fills only the fields its layout provides
     * and the rest stay null.
     */
    public class ViewHolder {
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView nameView = null;
        public TextView subtitleView = null;
        public TextView extraView = null;
        public ImageView labelView = null;
        public CheckBox checkBox = null;
        public TextView searchEditView = null;
    }

    /**
     * Maps the course ware's suffix to an icon by exact, case-sensitive match; any other value,
     * e.g. "PDF" or "mp4", keeps the generic icon that txt also uses.
     */
    public final int getFileIconRes(TaskSelectCourseInfoBean tecBean) {
        int iconRes = R.drawable.fileno_icon;
        String suffix = tecBean.getCourseWare().getSuffix();
        switch (suffix) {
            case "pdf":
                iconRes = R.drawable.filepdf_icon;
                break;
            case "jpg":
            case "png":
                iconRes = R.drawable.fileimg_icon;
                break;
            case "ppt":
            case "pptx":
                iconRes = R.drawable.fileppt_icon;
                break;
            case "xls":
            case "xlsx":
                iconRes = R.drawable.filexls_icon;
                break;
            case "txt":
                iconRes = R.drawable.fileno_icon;
                break;
            case "doc":
            case "docx":
                iconRes = R.drawable.fileword_icon;
                break;
        }
      return iconRes;
    }

    /**
     * Fills a course-ware row from the bean's CourseWareInfoBean, then refreshes its checked state
     * from local storage.
     */
    public final void bindCourseWare(ViewHolder viewHolder,TaskSelectCourseInfoBean tecBean) throws Exception {
        CourseWareInfoBean courseWare = tecBean.getCourseWare();
        viewHolder.nameView.setText(courseWare.getName());
        // Grade and subject are joined by one space and null parts become empty, e.g. grade "Grade
        // 7" with no subject gives "Grade 7 ".
        String subtitle = String.format("%s %s",courseWare.getGrade_name() == null ? "" : courseWare.getGrade_name(), courseWare.getSubject_name() == null ? "" : courseWare.getSubject_name());
        viewHolder.subtitleView.setText(subtitle);
        viewHolder.iconView.setBackgroundResource(getFileIconRes(tecBean));

        // The stored selection overrides whatever the bean held, so after each bind the bean
        // mirrors AttachmentRealm, where 1 means selected.
        int isSeleted = queryIsSelected(courseWare.getId());
        LogUtil.info(TAG,"selected:" + isSeleted);
        tecBean.setIsChecked(isSeleted);
        if (tecBean.getIsChecked() == 1) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    /**
     * Opens an AttachmentRealm, looks up the record for the course-ware id and closes the realm
     * again on each call; a missing record counts as 0, not selected.
     */
    public final int queryIsSelected(String cwId) {
        AttachmentRealm attach = new AttachmentRealm();
        attach.open();
        AttachmentInfo attachmentInfo = attach.getAttachmentInfo(cwId);
        int isSelected = 0;
        if (attachmentInfo == null) {
            isSelected = 0;
        } else {
            isSelected = attachmentInfo.getIsSelected();
        }
        attach.close();
        return isSelected;
    }
}
