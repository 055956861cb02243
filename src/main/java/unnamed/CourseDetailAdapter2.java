/*
 * Feeds a list view with four kinds of rows for a course page: a course info header,
 * related-course cards, section titles and courseware attachments. Each CourseDetailListBean's
 * view type picks both the layout getView inflates and the bind method bindItem calls, and a
 * ViewHolder stored as the row's tag keeps the looked-up child views so a recycled row skips
 * findViewById. Sizes computed once in the constructor shape the related-course image frame. Taps
 * on collect, agree and follow in the header go to the OnCourseActionListener with that header's
 * CourseDetailInfoBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoParcelBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseDetailCourseWareBean;
import com.prilemex.task.bean.course.CourseDetailInfoBean;
import com.prilemex.task.bean.course.CourseDetailListBean;
import com.prilemex.task.bean.course.CourseDetailRelateBean;

import java.util.List;

public class CourseDetailAdapter2 extends BaseAdapter {

    public static final String TAG = LogUtil.buildTag(CourseDetailAdapter2.class);
    public List<CourseDetailListBean> items;
    public LayoutInflater inflater = null;
    public Context context;
    public DisplayImageOptions imageOptions;
    /**
     * Pixel sizes for the related-course image frame, fixed for the adapter's life because they
     * are computed only in the constructor.
     */
    public int frameWidth = 0;
    public int contentWidth = 0;
    public int frameHeight = 0;
    /**
     * May be null; every click handler checks it before calling.
     */
    public OnCourseActionListener listener;

    public CourseDetailAdapter2(Context context, List<CourseDetailListBean> items, OnCourseActionListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The default avatar serves as the image shown while loading, on an empty URI and on
        // failure, for both avatars and related-course covers.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);

        ScreenUtil3.init(context);
        int[] sizes = AppInfoUtils.getScreenSize(context);
        // Screen width minus a scaled 10-unit margin on each side; with a 1080 px screen and a
        // margin of 30 px this gives 1020.
        contentWidth = sizes[0] - ScreenUtil3.scaleForScreen(10.0F) * 2;
        // Frame takes 40% of the content width and a 16:9 height, both with integer division: 1020
        // gives 408 wide and 408 * 9 / 16 = 229 high.
        frameWidth = contentWidth * 4 / 10;
        frameHeight = frameWidth * 9 / 16;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read first because it decides both which layout a new row gets and which
        // fields the holder fills.
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        // The list view only hands back a recycled row of the same view type, so a reused holder
        // already has the fields this type's bind method needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case CourseDetailListBean.ACTION_VIEWTYPE_0://课程详情
                    convertView = inflater.inflate(R.layout.course_detail_info_item_layout, null);
                    holder.nameText = (TextView) convertView.findViewById(R.id.course_detail_info_item_name);
                    holder.collectText = (TextView) convertView.findViewById(R.id.course_detail_info_item_collect);
                    holder.agreeText = (TextView) convertView.findViewById(R.id.course_detail_info_item_agree);
                    holder.timeText = (TextView) convertView.findViewById(R.id.course_detail_info_item_time);
                    holder.likeText = (TextView) convertView.findViewById(R.id.course_detail_info_item_like);
                    holder.schoolText = (TextView) convertView.findViewById(R.id.course_detail_info_item_school);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.course_detail_info_item_avatar);
                    holder.userNameText = (TextView) convertView.findViewById(R.id.course_detail_info_item_user_name);
                    holder.descriptionText = (TextView) convertView.findViewById(R.id.course_detail_info_item_des);
                    holder.attentionText = (TextView) convertView.findViewById(R.id.course_detail_info_item_attention);
                    break;
                case CourseDetailListBean.ACTION_VIEWTYPE_1://推荐课程
                    convertView = inflater.inflate(R.layout.task_tec_recommed_item_layout, null);
                    holder.relateImage = (ImageView) convertView.findViewById(R.id.course_list_grid_item_img);
                    holder.relateLabel = (ImageView) convertView.findViewById(R.id.task_tec_recommed_item_label);
                    holder.relateTitle = (TextView) convertView.findViewById(R.id.task_tec_recommed_item_title);
                    holder.relateSubtitle = (TextView) convertView.findViewById(R.id.task_tec_recommed_item_sub);
                    holder.relateAgreeNum = (TextView) convertView.findViewById(R.id.task_tec_recommed_item_argeeNum);
                    holder.relatePeopleNum = (TextView) convertView.findViewById(R.id.task_tec_recommed_item_peopleNum);
                    holder.relateTime = (TextView) convertView.findViewById(R.id.task_tec_recommed_item_time);
                    // The image and its surrounding frame are both set to the 16:9 height from the
                    // constructor so every card in the list lines up.
                    holder.relateImage.getLayoutParams().height = frameHeight;

                    holder.relateFrame = (FrameLayout) convertView.findViewById(R.id.course_list_grid_course_frame);
                    ViewGroup.LayoutParams params = holder.relateFrame.getLayoutParams();
                    params.width = frameWidth;
                    params.height = frameWidth * 9 / 16;
                    holder.relateFrame.setLayoutParams(params);
                    break;
                case CourseDetailListBean.ACTION_VIEWTYPE_2://章节
                    convertView = inflater.inflate(R.layout.course_detail_info_section_item_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.course_detail_info_item_sectionTitle);
                    break;
                case CourseDetailListBean.ACTION_VIEWTYPE_3://课件资源
                    convertView = inflater.inflate(R.layout.course_detail_attachment_info_item_layout, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_attachment_title);
                    holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.iv_attachment_logo);
                    break;
            }
            // The holder is stored on the view so the recycled branch below can read it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so each bind method must overwrite
        // everything a previous item could have left behind.
        bindItem(holder, viewType, items.get(position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Every value getItemViewType returns must fall between 0 and 9 for the list view's
        // recycling to work.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base adapter's type (0) when the item lookup throws, for example on a
        // bad position or a null list.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    public final void bindItem(ViewHolder holder, int viewType, CourseDetailListBean item) {
        switch (viewType) {
            case CourseDetailListBean.ACTION_VIEWTYPE_0:
                bindCourseInfo(holder, item);
                break;
            case CourseDetailListBean.ACTION_VIEWTYPE_1:
                bindRelate(holder, item);
                break;
            case CourseDetailListBean.ACTION_VIEWTYPE_2:
                holder.titleText.setText(item.getSectionTitle());
                break;
            case CourseDetailListBean.ACTION_VIEWTYPE_3:
                bindCourseware(holder, item);
                break;
        }

    }

    public final void bindRelate(ViewHolder holder, CourseDetailListBean item) {
        CourseDetailRelateBean bean = item.getRelate();
        ImageLoader.getInstance().displayImage(bean.getFace(), holder.relateImage, imageOptions);
        holder.relateTitle.setText(bean.getName());
        // Null grade or subject becomes an empty string, so a bean with only subject "Math" shows
        // " Math" with a leading space.
        String subText = String.format("%s %s",
                bean.getGrade() == null ? "" : bean.getGrade(),
                bean.getSubject() == null ? "" : bean.getSubject());
        holder.relateSubtitle.setText(subText);
        // Null or empty counts show as "0" instead of a blank field.
        if (null == bean.getAgree_nr() || bean.getAgree_nr().equals("")) {
            holder.relateAgreeNum.setText("0");
        } else {
            holder.relateAgreeNum.setText(bean.getAgree_nr());
        }
        if (null == bean.getComplete_nr() || bean.getComplete_nr().equals("")) {
            holder.relatePeopleNum.setText("0");
        } else {
            holder.relatePeopleNum.setText(bean.getComplete_nr());
        }
    }

    public final void bindCourseInfo(ViewHolder holder, CourseDetailListBean item) {
        CourseDetailInfoBean bean = item.getCourseDetail();
        holder.nameText.setText(bean.getName());
        holder.timeText.setText(bean.getFormat_ctime());
        // Counts are joined straight onto the labels, for example 12 becomes "12人喜欢".
        holder.likeText.setText(bean.getAgree_nr() + "人喜欢");
        holder.schoolText.setText(bean.getComplete_nr() + "人学完");

        UserInfoParcelBean userBean = bean.getUser();
        if (null != userBean) {
            String userLogo = userBean.getLogo();
            ImageLoader.getInstance().displayImage(userLogo, holder.avatarView, imageOptions);
            holder.userNameText.setText(userBean.getName());
            holder.descriptionText.setText(userBean.getDescription());
        } else {
            ImageLoader.getInstance().displayImage("", holder.avatarView, imageOptions);
            holder.userNameText.setText("匿名");
            holder.descriptionText.setText("");
        }

        // Copied into a final local so the click listeners below can capture the bean for this
        // row.
        final CourseDetailInfoBean courseInfo = bean;
        LogUtil.info(TAG, "CourseDetailInfoBean:" + courseInfo);
        int collectFlag = courseInfo.getCollect_flag();
        // Only flags 0 and 1 set an icon; any other value leaves whatever icon the recycled row
        // already had. The follow and agree switches below behave the same way.
        switch (collectFlag) {
            case 0:
                holder.collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.collect_new_icon, 0, 0, 0);
                break;
            case 1:
                holder.collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.collect_new_selected_icon, 0, 0, 0);
                break;
        }
        int followFlag = courseInfo.getFollow_flag();
        switch (followFlag) {
            case 0:
                holder.attentionText.setText("+关注");
                break;
            case 1:
                holder.attentionText.setText("已关注");
                break;
        }
        int agreeFlag = courseInfo.getAgree_flag();
        switch (agreeFlag) {
            case 0:
                holder.agreeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.collect_xin_icon, 0, 0, 0);
                break;
            case 1:
                holder.agreeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.collect_xin_selected_icon, 0, 0, 0);
                break;
        }
        // Listeners are set again on each bind so a recycled header reports the bean it now shows,
        // not the one it was built for.
        holder.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCollectClick(courseInfo);
                }
            }
        });

        holder.agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAgreeClick(courseInfo);
                }
            }
        });

        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onFollowClick(courseInfo);
                }
            }
        });
    }

    public final void bindCourseware(ViewHolder holder, CourseDetailListBean item) {
        CourseDetailCourseWareBean bean = item.getCourseware();
        // A null courseware bean leaves the row's previous title and icon unchanged.
        if (null != bean) {
            // The empty-string prefix turns a null title into the text "null" instead of failing.
            holder.titleText.setText("" + bean.title);
            if (!TextUtils.isEmpty(bean.resource_type)) {
                if (bean.resource_type.equals("1")) {//ppt
                    holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_ppt);
                } else if (bean.resource_type.equals("2")) {//视频
                    holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_video);
                } else if (bean.resource_type.equals("3")) {//音频
                    holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_audio);
                } else if (bean.resource_type.equals("4")) {//doc或ppt
                    // Type "4" picks the ppt icon only when the title contains lower-case "ppt";
                    // "PPT" or a missing title falls through to the doc icon.
                    if (null != bean.title && bean.title.contains("ppt")) {
                        holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_ppt);
                    } else {
                        holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_doc);
                    }
                } else if (bean.resource_type.equals("100")) {//习题
                    holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_exam);
                } else {
                    holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_txt);
                }
            } else {
                holder.attachmentIcon.setImageResource(R.drawable.task_weike_res_icon_txt);
            }
        }
    }

    /**
     * One holder class serves all four row types; each type fills only its own fields and leaves
     * the rest null.
     */
    public class ViewHolder {
        public TextView nameText;
        public TextView collectText;
        public TextView agreeText;
        public TextView timeText;
        public TextView likeText;
        public TextView schoolText;
        public TextView userNameText;
        public TextView descriptionText;
        public TextView attentionText;
        public ImageView avatarView;
        public TextView titleText;
        public ImageView attachmentIcon;
        public ImageView relateImage = null;
        public TextView relateTitle = null;
        public TextView relateSubtitle = null;
        public TextView relateAgreeNum = null;
        public TextView relatePeopleNum = null;
        public TextView relateTime = null;
        public ImageView relateLabel = null;
        public FrameLayout relateFrame = null;
    }

    /**
     * Each callback gets the header's CourseDetailInfoBean as it was when the row was last bound.
     */
    public interface OnCourseActionListener {
        void onCollectClick(CourseDetailInfoBean item);

        void onAgreeClick(CourseDetailInfoBean item);

        void onFollowClick(CourseDetailInfoBean item);
    }
}
