/*
 * List adapter for micro-lesson rows showing a cover image, title, grade and subject, agree and
 * visitor counts, a duration or lesson count, a type label and a more button. The constructor
 * computes row sizes once from the screen width; getView inflates or recycles a row through a
 * ViewHolder, then bindItem fills it from the item at that position. Binding errors are caught and
 * printed so one bad item does not stop the list, and more-button taps report the row position to
 * the OnMoreClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.WeikeListItemBean;

import java.util.List;

/**
 * 微课列表ListView适配器
 */
public class WeikeListAdapter extends BaseAdapter {

    public Context context = null;
    public List<WeikeListItemBean> items;
    public LayoutInflater inflater = null;
    public DisplayImageOptions displayOptions = null;
    public OnMoreClickListener listener;


    public WeikeListAdapter(Context context, List<WeikeListItemBean> items,OnMoreClickListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        // The same drawable is passed for all three image arguments.
        displayOptions = ImageLoaderHelper.createScaledOptions(R
                .drawable.default_loading_small_bg,R
                .drawable.default_loading_small_bg,R
                .drawable.default_loading_small_bg);

        ScreenUtil3.init(context);
        // Content width is the first value of getScreenSize minus two scaled margins of 10; rows
        // use 40% of it and a 16:9 height. E.g. 1080 with a margin of 30 gives 1020, 408 and 229,
        // integer division dropping the .5.
        int width = AppInfoUtils.getScreenSize(context)[0]- ScreenUtil3.scaleForScreen(10.0F)*2;

        // These fields are declared below with initializers of 0, which run before the constructor
        // body, so the values set here stay.
        contentWidth = width;
        itemWidth = width*4/10;
        itemHeight = itemWidth*9/16;

        this.listener = listener;
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    public class ViewHolder {
        public ImageView coverImage = null;
        public TextView titleText = null;
        public TextView subtitleText = null;
        public TextView agreeCountText = null;
        public TextView visitorCountText = null;
        public TextView durationText = null;
        public ImageView labelImage = null;
        public FrameLayout courseFrame = null;
        public ImageView moreButton = null;
    }

    // 内容区宽度
    public int contentWidth = 0;
    // 列表项宽度
    public int itemWidth = 0;
    // 列表项高度
    public int itemHeight = 0;

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View instanceView = null;
        ViewHolder holder = null;

        if(null == convertView){
            holder = new ViewHolder();

            instanceView = inflater.inflate(R.layout.task_weike_list_item, null);

            holder.coverImage = (ImageView) instanceView.findViewById(R.id.course_list_grid_item_img);
            holder.labelImage = (ImageView)instanceView.findViewById(R.id.task_tec_recommed_item_label);
            holder.titleText = (TextView) instanceView.findViewById(R.id.task_tec_recommed_item_title);
            holder.subtitleText = (TextView) instanceView.findViewById(R.id.task_tec_recommed_item_sub);
            holder.agreeCountText = (TextView) instanceView.findViewById(R.id.task_tec_recommed_item_argeeNum);
            holder.visitorCountText = (TextView) instanceView.findViewById(R.id.task_tec_recommed_item_peopleNum);
            holder.durationText = (TextView) instanceView.findViewById(R.id.task_tec_recommed_item_time);

            // Sizes are set only on inflation; recycled rows keep them, as this class does not
            // change itemWidth or itemHeight after construction.
            holder.coverImage.getLayoutParams().height = itemHeight;

            holder.courseFrame = (FrameLayout)instanceView.findViewById(R.id.course_list_grid_course_frame);
            ViewGroup.LayoutParams lp = holder.courseFrame.getLayoutParams();
            lp.width = itemWidth;
            // itemWidth*9/16 is the same value as itemHeight, so the frame matches the cover
            // height.
            lp.height = itemWidth*9/16;
            holder.courseFrame.setLayoutParams(lp);
            holder.moreButton = (ImageView) instanceView.findViewById(R.id.iv_btn_more);

            instanceView.setTag(holder);
        }else{
            instanceView = convertView;
            holder = (ViewHolder) instanceView.getTag();
        }

        WeikeListItemBean item = items.get(position);
        try {
            bindItem(holder, item);
            // The listener is replaced on each bind so a recycled row reports its current
            // position.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onMoreClick(position);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from bindItem, such as a null or non-numeric type id, is printed and
            // the row is returned partly bound.
            e.printStackTrace();
        }

        return instanceView;
    }

    public final void bindItem(ViewHolder holder, WeikeListItemBean item) throws Exception {
        ImageLoader.getInstance().displayImage(item.getFace(), holder.coverImage, displayOptions);
        holder.titleText.setText(item.getName());
        // A null grade or subject becomes empty, so a null grade with subject X shows " X" with a
        // leading space.
        String gradeStr = item.getGrade() == null ? "" : item.getGrade();
        String subjectStr = item.getSubject() == null ? "" : item.getSubject();
        String gradeSubject = String.format("%s %s", gradeStr,subjectStr);
        holder.subtitleText.setText(gradeSubject);
        // Missing or empty counts show 0.
        if(item.getAgree_nr() == null || item.getAgree_nr().equals("")){
            holder.agreeCountText.setText("0");
        }else{
            holder.agreeCountText.setText(item.getAgree_nr());
        }
        if(item.getVisitor_nr() == null || item.getVisitor_nr().equals("")){
            holder.visitorCountText.setText("0");
        }else{
            holder.visitorCountText.setText(item.getVisitor_nr());
        }
        // Types 501 and 505 show the first format resource's time, or a zero-duration text when
        // there is none; every other type shows weike_nr followed by a lesson-count suffix.
        if(item.getObj_type_id().equals("501") || item.getObj_type_id().equals("505")){
            if(item.getFormat_resources() == null || item.getFormat_resources().isEmpty()){
                holder.durationText.setText("0分0秒");
            }else {
                holder.durationText.setText(item.getFormat_resources().get(0).getFormat_time());
            }

        }else {
            holder.durationText.setText(item.getWeike_nr() + "课时");
        }
        // A non-numeric id throws here and is caught in getView. Ids other than the three listed
        // show no label.
        holder.labelImage.setBackgroundResource(0);
        switch(Integer.parseInt(item.getObj_type_id())){
            case 501:
                holder.labelImage.setBackgroundResource(R.drawable.weike_label_icon);
                break;
            case 505:
                holder.labelImage.setBackgroundResource(R.drawable.sync_label_icon);
                break;
            case 502:
                holder.labelImage.setBackgroundResource(R.drawable.weike_album_icon);
                break;
        }

            // Visibility is set both ways because rows are recycled; only user type 1 sees the
            // more button.
            if(UserSession.getInstance().getUserType() == 1) {
            holder.moreButton.setVisibility(View.VISIBLE);
        }else{
            holder.moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter position of the row whose more button was tapped.
     */
    public interface OnMoreClickListener{
        void onMoreClick(int position);
    }
}
