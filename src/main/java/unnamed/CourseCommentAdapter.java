/*
 * Feeds a ListView of course comments from the caller's list of CourseCommentListInfo. Each item's
 * view type picks the row layout, and rows are recycled through a ViewHolder kept as the view tag.
 * Content rows show the author, date and text, a nested set of reply lines built by buildFloorHtml
 * whose taps go to the FloorClickListener, and an agree toggle. A tap on the toggle flips the
 * bean's support flag and count in place, redraws the icon and count, and calls postSupport to
 * send the change. The list is stored as passed in, so the caller must call notifyDataSetChanged
 * after changing it.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseCommentListInfo;
import com.prilemex.task.bean.course.CourseCommentRetBean;

import java.util.List;

public class CourseCommentAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater = null;
    private List<CourseCommentListInfo> comments;
    private DisplayImageOptions displayOptions = null;
    private int avatarSize = 0;
    private static final String TAG = LogUtil.buildTag(CourseCommentAdapter.class);
    private TextView floorContentText;

    /**
     * May be null; reply-line taps are then ignored.
     */
    private CourseCommentAdapter.FloorClickListener listener = null;

    public  CourseCommentAdapter(Context context, List<CourseCommentListInfo> comments, FloorClickListener listener){
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar,
                R.drawable.default_avatar);
        // The context is handed to ScreenUtil3.init before dpToPx is called on it.
        ScreenUtil3.init(context);
        avatarSize = ScreenUtil3.dpToPx(40.0F);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never asks getView for one.
        if (comments == null)
            return 0;
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        try {
            // The bean's own type replaces the default; if reading it throws, for example on an
            // index past the end, the BaseAdapter default of 0 is kept, which selects the section
            // layout.
            viewType = comments.get(position).getViewType();
        }catch (Exception e){
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to lie in 0 to getViewTypeCount() - 1,
        // so item types must stay within 0 to 9.
        return 10;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        int type = getItemViewType(i);
        CourseCommentAdapter.ViewHolder holder = null;
        // Only a null view gets a new layout; a recycled view already matches this type, because
        // ListView hands back only views of the same type.
        if(view == null ){
            holder = new CourseCommentAdapter.ViewHolder();
            switch (type){
                case 0:
                    // Section rows get an empty holder, since nothing is bound on them.
                    view = inflater.inflate(R.layout.course_comment_section_item_layout,null);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.course_comment_content_item_layout,null);
                    holder.avatar = (ImageView)view.findViewById(R.id.course_detail_info_item_avatar);
                    holder.userName = (TextView)view.findViewById(R.id.course_detail_info_item_user_name);
                    holder.dateText = (TextView)view.findViewById(R.id.course_detail_info_item_date);
                    holder.contentText = (TextView)view.findViewById(R.id.course_detail_info_item_des);
                    holder.floorLayout = (LinearLayout)view.findViewById(R.id.course_comment_content_item_floor_layout);
                    holder.agreeLayout = (LinearLayout) view.findViewById(R.id.agree_ll);
                    holder.agreeIcon = (ImageView) view.findViewById(R.id.agree_iv);
                    holder.agreeCountText = (TextView) view.findViewById(R.id.agree_nr_tv);
                    break;
            }
            // Storing the holder as the tag lets a recycled row be rebound without new
            // findViewById lookups.
            view.setTag(holder);
        }else{
            holder = (CourseCommentAdapter.ViewHolder) view.getTag();
        }

        CourseCommentListInfo commentInfo = comments.get(i);
        bindItem(holder,type,commentInfo);
        return view;
    }

    private void bindItem(CourseCommentAdapter.ViewHolder holder, int viewType, CourseCommentListInfo commentInfo){
        // Only the ACTION_VIEWTYPE_1 case is bound; other types, section rows included, stay
        // exactly as inflated.
        switch (viewType){
            case CourseCommentListInfo.ACTION_VIEWTYPE_1:
                bindComment(holder,commentInfo);
                break;
        }
    }

    private void bindComment(CourseCommentAdapter.ViewHolder holder, final CourseCommentListInfo commentListInfo){
        // The user comes from the same comment bean read on the next line, so both getCommentInfo
        // and getUser must return non-null.
        final UserInfoBean user = commentListInfo.getCommentInfo().getUser();
        final CourseCommentRetBean.CourseCommentInfoBean comment = commentListInfo.getCommentInfo();
        ImageLoader.getInstance().displayImage(user.getLogo(),holder.avatar,displayOptions);
        holder.userName.setText(user.getName());
        holder.dateText.setText(comment.getFormat_ctime());
        holder.contentText.setText(comment.getContent());

        /** 添加楼层内容 **/
        int count = 0;
        if(comment.getFloor()!=null){
            count = comment.getFloor().size();
        }
        LogUtil.info(TAG,"count:"+count);
        for (int i = 0 ; i < count ;i++){

        }
        // A recycled row still holds the previous comment's reply lines, so they are removed
        // before this comment's are added; otherwise they would pile up.
        holder.floorLayout.removeAllViews();
        if (comment.getFloor() != null) {
            for (final CourseCommentRetBean.CourseCommentInfoBean floorItem : comment.getFloor()){
                View floorItemView = inflater.inflate(R.layout.comment_floor_item_layout,null);
                floorContentText = (TextView) floorItemView.findViewById(R.id.comment_floor_item_content_txt);
                // Each reply line reads: the replying user, a grey separator, the replied-to user,
                // then the content. Both getUser and getPuser must be non-null.
                floorContentText.setText(buildFloorHtml(floorItem.getUser().getName(),floorItem.getPuser().getName(),floorItem.getContent()));
                floorContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null ) {
                            // The listener gets both the tapped reply and the parent comment's
                            // whole reply list.
                            listener.onFloorClick(floorItem, comment.getFloor());
                        }
                    }
                });
                holder.floorLayout.addView(floorItemView);
            }
        }
        /** 点赞 **/
        holder.agreeCountText.setText(comment.getAgree_nr()+"");
        // A value of 1 means the current user has agreed and shows the filled icon; any other
        // value shows the plain one.
        if(comment.getIs_support() ==1 ){
            holder.agreeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.answer_agree_icon2));
        }else{
            holder.agreeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.answer_agree_icon));
        }


        // The toggled state is written into the bean, so a later rebind of this row shows it too.
        holder.agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with is_support 1 and agree_nr "5", a tap sets is_support 0 and
                // agree_nr "4" and posts with a last argument of 1. From 0 and "5" it goes to 1
                // and "6" and posts 0. Both agree_nr and the id must parse as integers, or
                // parseInt throws inside the click.
                if(comment.getIs_support() ==1) {
                    comment.setIs_support(0);
                    int count = Integer.parseInt(comment.getAgree_nr());
                    count -= 1;
                    comment.setAgree_nr(count+"");
                    // The second argument is 1 in both branches.
                    postSupport(UserSession.getInstance().getToken(),
                            1,
                            Integer.parseInt(comment.getId()),
                            1);
                }else{
                    comment.setIs_support(1);
                    int count = Integer.parseInt(comment.getAgree_nr());
                    count += 1;
                    comment.setAgree_nr(count+"");
                    postSupport(UserSession.getInstance().getToken(),
                            1,
                            Integer.parseInt(comment.getId()),
                            0);
                }
                // The row is redrawn at once from the bean, without waiting for the server's
                // reply.
                holder.agreeCountText.setText(comment.getAgree_nr()+"");
                if(comment.getIs_support() ==1 ){
                    holder.agreeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.answer_agree_icon2));
                }else{
                    holder.agreeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.answer_agree_icon));
                }
            }
        });

    }


    /**
     * Sends the agree change as a POST to /index.php without reading the cache. Only onFailure
     * reports anything: it wraps the code in a ServerFailedException with "202" and shows it
     * through ErrorHandler. onError and onSuccess do nothing.
     */
    private void postSupport(String token, int sup_id, int obj_id, int al){
        new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onFailure(String gCode, IllegalArgumentBean response) {


                try {
                    // The exception is thrown and caught here only to hand ErrorHandler a
                    // ServerFailedException object that carries the failure code.
                    throw new ServerFailedException("202", gCode);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(context, e1);
                }
            }

            @Override
            public void onError(String exceptionMsg, IllegalArgumentBean response) {

            }

            @Override
            public void onSuccess(IllegalArgumentBean user) {

            }
        }, IllegalArgumentBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.support(token, sup_id, obj_id+"", al), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Holds the child views of a content row; section rows leave every field null.
     */
    class ViewHolder{
        public ImageView avatar;
        public TextView userName;
        public TextView dateText;
        public TextView contentText;
        public LinearLayout floorLayout;
        public LinearLayout agreeLayout;
        public ImageView agreeIcon;
        public TextView agreeCountText;
    }

    public Spanned buildFloorHtml(String name1, String name2, String content){
        // The two names are coloured blue and the separator and content grey. The three strings
        // are appended unchanged, and Html.fromHtml turns the markup into coloured spans for a
        // TextView.
        StringBuffer sb = new StringBuffer();
        sb.append("<html><body>")
                .append("<font color=\"#1eaffc\">")
                .append(name1)
                .append("</font>")
                .append("<font color=\"#999999\">回复</font>")
                .append("<font color=\"#1eaffc\">")
                .append(name2)
                .append("</font>")
                .append("<font color=\"#999999\">")
                .append(content)
                .append("</font>")
                .append("</body></html>");
        Spanned questionText = Html.fromHtml(sb.toString());
        return questionText;
    }


    /**
     * Receives reply-line taps; it is supplied through the constructor.
     */
    public interface FloorClickListener{
        public void onFloorClick(CourseCommentRetBean.CourseCommentInfoBean curBean, List<CourseCommentRetBean.CourseCommentInfoBean> beans);
    }

}
