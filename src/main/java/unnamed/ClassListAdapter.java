/*
 * Renders each class entry of a list: class name and logo, teacher and student counts, a
 * growth-moment count, up to two recent dynamics with avatar, text and optional background image,
 * and four feature entries shown only when their flag equals 1. getView inflates a row once and
 * keeps its ViewHolder in the view tag, so recycled rows skip the lookups and go straight to
 * bindView, which reads the item from mListData at that position. Every clickable region forwards
 * the row position and the clicked view to the one listener given at construction. Dynamic
 * backgrounds load asynchronously and are matched to their row through the layout's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.SnsDynamicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.bean.ImMainClassItemBean;
import com.prilemex.teach.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 班级列表适配器
 */

public class ClassListAdapter extends BaseListAdapter<ImMainClassItemBean> {

    /**
     * 图片加载项
     */
    public DisplayImageOptions displayOptions = null;

    /**
     * Receives every click from every row; may be null, in which case each click handler does
     * nothing.
     */
    public OnImageItemClickListener listener;

    public ClassListAdapter(Context context, List<ImMainClassItemBean> mListData, OnImageItemClickListener listener) {
        super(context, mListData);
        this.listener = listener;
        //图片加载项
        int defaultPicId = com.prilemex.openim.R.drawable.default_avatar;
        // The same avatar placeholder id is passed for all three image states of the class logo.
        displayOptions = ImageLoaderHelper.createDefaultOptions(defaultPicId, defaultPicId, defaultPicId);
    }

    /**
     * Caches the child views of one inflated row so bindView never repeats findViewById; there is
     * one instance per row view, stored as its tag.
     */
    public class ViewHolder {
        public TextView className;

        public TextView smsText;
        public TextView homeworkText;
        public TextView qaText;
        public TextView dynamicText;

        public TextView allMembersText;
        public TextView classSpaceText;
        public TextView growingMomentText;

        public TextView content1Text;
        public TextView content2Text;

        public LinearLayout smsLayout;
        public LinearLayout homeworkLayout;
        public LinearLayout qaLayout;
        public LinearLayout dynamicLayout;
        public LinearLayout classInfoLayout;
        public LinearLayout growingMomentLayout;
        public LinearLayout dynamicContainer;
        public LinearLayout dynamic1Layout;
        public LinearLayout dynamic2Layout;

        public LinearLayout face1Background;
        public LinearLayout face2Background;

        public CircularImageView classLogo;
        public CircularImageView user1Logo;
        public CircularImageView user2Logo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder built; otherwise the holder saved by setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with no parent, so layout params declared on the XML root are not attached
            // here.
            convertView = mInflater.inflate(com.prilemex.openim.R.layout.im_main_class_info, null);

            holder.className = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_class_name);

            holder.smsText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_sms);
            holder.homeworkText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_homework);
            holder.qaText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_qa);
            holder.dynamicText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_dynamic);
            holder.smsLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_sms);
            holder.homeworkLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_homework);
            holder.qaLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_qa);
            holder.dynamicLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_dynamic);

            holder.allMembersText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_all_members);
            holder.classSpaceText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_class_space);
            holder.growingMomentText = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_growing_moment_num);
            holder.content1Text = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_content_1);
            holder.content2Text = (TextView) convertView.findViewById(com.prilemex.openim.R.id.tv_content_2);


            holder.classInfoLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_class_info);
            holder.growingMomentLayout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_growing_moment);
            holder.dynamicContainer = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_dynamic_container);
            holder.dynamic1Layout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_dynamic_1);
            holder.dynamic2Layout = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_dynamic_2);

            holder.face1Background = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_bg_face_1);
            holder.face2Background = (LinearLayout) convertView.findViewById(com.prilemex.openim.R.id.ll_bg_face_2);

            holder.classLogo = (CircularImageView) convertView.findViewById(com.prilemex.openim.R.id.civ_class_logo);
            holder.user1Logo = (CircularImageView) convertView.findViewById(com.prilemex.openim.R.id.civ_user_logo_1);
            holder.user2Logo = (CircularImageView) convertView.findViewById(com.prilemex.openim.R.id.civ_user_logo_2);

            // The tag is the only link between a recycled row and its holder; without it the else
            // branch would hand bindView a null holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so every view it touches must be set on
        // each call, or a recycled row shows the previous item's values.
        bindView(position, holder);
        return convertView;
    }

    /**
     * Fills one row from the item at position; position is captured by the click handlers, which
     * are replaced on every bind so a recycled row reports its current position. A null info
     * yields an empty name, zero counts and no dynamics section.
     */
    public final void bindView(final int position, ViewHolder holder) {
        final ImMainClassItemBean item = mListData.get(position);
        final EagleClassBean info = item.info;
        final long task_flag = item.task_flag;
        final long im_flag = item.im_flag;
        final long question_flag = item.question_flag;
        final long dynamic_flag = item.dynamic_flag;

        if (info != null && !TextUtils.isEmpty(info.name)) {
            holder.className.setText(info.name);
        } else {
            holder.className.setText("");
        }

        // Counts default to 0 so a null info still renders, e.g. 0位老师、0位学生.
        long teacher_nr = 0;
        long student_nr = 0;
        long dynamic_nr = 0;
        // A null URL is passed rather than skipping the call, so the loader is asked to handle
        // this view on every bind, including recycled rows.
        ImageLoader.getInstance().displayImage(info != null ? info.logo_url : null, holder.classLogo, displayOptions);
        if (info != null) {

            teacher_nr = info.teacher_nr;
            student_nr = info.student_nr;
            dynamic_nr = info.dynamic_nr;
        }
        holder.classSpaceText.setText("班级空间");
        // With teacher_nr 3 and student_nr 40 this reads 3位老师、40位学生.
        holder.allMembersText.setText(teacher_nr + "位老师、" + student_nr + "位学生");
        holder.growingMomentText.setText(dynamic_nr + "个成长瞬间");

        //班级动态
        if (info != null && info.dynamics != null && info.dynamics.size() != 0) {
            // The section appears only when the list has at least one entry; the first entry fills
            // slot one, a second fills slot two, and further entries are not shown.
            holder.dynamicContainer.setVisibility(View.VISIBLE);
            //第一条
            holder.dynamic1Layout.setVisibility(View.VISIBLE);
            SnsDynamicBean dynamic1 = info.dynamics.get(0);
            //用户图片
            try {
                // Any exception here, such as from a null user or a logo URL Picasso rejects, is
                // swallowed so the rest of the row still binds; the avatar view is then left as it
                // was.
                Picasso.with(mContext).load(dynamic1.user.getLogo()).into(holder.user1Logo);
            }catch (Exception ignored){

            }
            //内容
            holder.content1Text.setText("【" + dynamic1.type_name + "】" + dynamic1.content);
            //背景图
            if (!TextUtils.isEmpty(dynamic1.face)) {
                // Only a non-empty face starts a load; loadBackground marks the layout with that
                // face string first.
                loadBackground(holder.face1Background, dynamic1);
            } else {
                // Clearing the tag means any load still pending for this recycled layout no longer
                // matches and will not set its image; the background is then removed.
                holder.face1Background.setTag(null);
                holder.face1Background.setBackground(null);
            }


            //第二条
            if (info.dynamics.size() == 1) {
                // With a single dynamic the second slot is hidden; its views keep older content
                // but are not visible.
                holder.dynamic2Layout.setVisibility(View.GONE);
            } else {
                holder.dynamic2Layout.setVisibility(View.VISIBLE);
                // Same binding as the first slot, against the second-slot views.
                SnsDynamicBean dynamic2 = info.dynamics.get(1);

                try {
                    Picasso.with(mContext).load(dynamic2.user.getLogo()).into(holder.user2Logo);
                } catch (Exception ignored) {

                }

                holder.content2Text.setText("【" + dynamic2.type_name + "】" + dynamic2.content);

                if (!TextUtils.isEmpty(dynamic2.face)) {
                    loadBackground(holder.face2Background, dynamic2);
                } else {
                    holder.face2Background.setTag(null);
                    holder.face2Background.setBackground(null);
                }
            }
        } else {
            //班级动态为空
            holder.dynamicContainer.setVisibility(View.GONE);
        }

        // Each feature entry is visible only for a flag of exactly 1; 0, 2 or any other value
        // hides it.
        if (task_flag == 1) {
            holder.homeworkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.homeworkLayout.setVisibility(View.GONE);
        }

        if (im_flag == 1) {
            holder.smsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.smsLayout.setVisibility(View.GONE);
        }

        if (question_flag == 1) {
            holder.qaLayout.setVisibility(View.VISIBLE);
        } else {
            holder.qaLayout.setVisibility(View.GONE);
        }

        if (dynamic_flag == 1) {
            holder.dynamicLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dynamicLayout.setVisibility(View.GONE);
        }

        // All eight handlers below forward position and the clicked view to listener, checked for
        // null at click time, so the listener tells the regions apart only by the view passed in.
        holder.classInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.growingMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.dynamic1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.dynamic2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.smsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.qaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.homeworkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.dynamicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });
    }

    /**
     * 加载动态背景图
     */
    public final void loadBackground(final LinearLayout linearLayout, SnsDynamicBean snsDynamicBean) {
        // Loads a dynamic's background asynchronously into linearLayout, applying the result only
        // if the layout still belongs to the same request.
        final String face = snsDynamicBean.face;
        // The tag is set before loading starts so the callback can check that the row was not
        // rebound to another dynamic in the meantime.
        linearLayout.setTag(face);
        // Cleared first so a recycled row does not show the previous dynamic's background while
        // this one loads.
        linearLayout.setBackground(null);
        ImageLoader2.with(mContext)
                .load(snsDynamicBean.face)
                .into(new BitmapTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Matcher2<? super Drawable> transition) {
                        // Reference comparison: only the exact String object stored by the latest
                        // call for this layout matches; a rebind or a cleared tag makes the
                        // drawable be dropped.
                        if (linearLayout.getTag() == face) {
                            linearLayout.setBackground(drawable);
                        }
                    }
                });
    }
}
