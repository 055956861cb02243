/*
 * Feeds a list with graded question details, one row per TaskTopicDetailBean. For VIEW_TYPE_MARK
 * beans, getView inflates the mark layout and caches its views in a ViewHolder. bindTopicView then
 * fills the question, the student answer, the teacher comment, any attached image, video or audio,
 * and the correct answer. Rows are recycled, so each bind sets visibility on every section it uses
 * instead of relying on the layout defaults. Ids given through setIds go into the parameter
 * strings that image taps pass to ResourceHelper. The context must be an Activity, because the
 * constructor and the click handlers cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.NewResourceInfoBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskTopicDetailBean;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class TaskTopicDetailAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;
    public List<TaskTopicDetailBean> topics;
    public Context context;
    /**
     * These ids stay 0 until setIds is called.
     */
    public int typeId;
    public int courseId;
    public int paperId;//试卷id
    public ResourceHelper resourceHelper;

    public TaskTopicDetailAdapter(Context context, List<TaskTopicDetailBean> topics){
        this.context = context;
        this.topics = topics;
        inflater = LayoutInflater.from(context);
        // A context that is not an Activity makes this cast throw ClassCastException.
        resourceHelper = new ResourceHelper((Activity) context);
    }


    /**
     * Listeners read these fields when a tap happens, not when the row is bound, so a later setIds
     * also affects rows already on screen.
     */
    public void setIds(int typeId, int courseId, int paperId){
        this.typeId = typeId;
        this.courseId = courseId;
        this.paperId = paperId;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView assume a non-null list.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskTopicDetailBean bean = topics.get(position);
        ViewHolder holder;
        // A fresh row inflates its layout and stores the holder as its tag; a recycled row reuses
        // that holder and skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // The mark layout is inflated only when the bean's view type is VIEW_TYPE_MARK.
            if (bean.getViewType() == TaskTopicDetailBean.VIEW_TYPE_MARK) {
                convertView = View.inflate(context, R.layout.task_topic_detail_mark_layout, null);
                holder.topicTypeText = (TextView) convertView.findViewById(R.id.txt_topic_type);
                holder.topicWebView = (WebView) convertView.findViewById(R.id.webview_topic_content);
                holder.difficultyText = (TextView) convertView.findViewById(R.id.txt_difficult);
                holder.useCountText = (TextView) convertView.findViewById(R.id.txt_use_count);
                holder.rightRateText = (TextView) convertView.findViewById(R.id.txt_right_rate);
                holder.studentAnswerText = (TextView) convertView.findViewById(R.id.txt_student_answer);
                holder.answerWebView = (WebView) convertView.findViewById(R.id.webview_answer);
                holder.rightAnswerText = (TextView) convertView.findViewById(R.id.txt_right_answer);
                holder.rightAnswerWebView = (WebView) convertView.findViewById(R.id.wv_right_answer);
                holder.studentAnswerLayout = (LinearLayout) convertView.findViewById(R.id.ll_stu_answer);
                holder.resourceLayout = (LinearLayout) convertView.findViewById(R.id.ll_resource);
                holder.rightAnswerLayout = (LinearLayout) convertView.findViewById(R.id.ll_right_answer);
                // The resource area starts hidden and is shown later only when the answer carries
                // a resource.
                holder.resourceLayout.setVisibility(View.GONE);
                holder.singleImageLayout = (RelativeLayout) convertView.findViewById(R.id.single_image_rl);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
                holder.singleImageView = (ImageView) convertView.findViewById(R.id.single_image_iv);
                holder.audioIcon = (ImageView) convertView.findViewById(R.id.audio_iv);
                holder.multiImageGrid = (NoScrollGridView) convertView.findViewById(R.id.multi_image_gv);
                //教师批语
                holder.teMarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_te_mark);
                holder.teMarkText = (TextView) convertView.findViewById(R.id.tv_te_mark);
                holder.teMarkContentText = (TextView) convertView.findViewById(R.id.tv_te_mark_content);


            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so it must overwrite everything a previous
        // bean may have set.
        bindTopicView(holder, bean);

        return convertView;
    }

    /**
     * 绑定试题相关内容
     */
    public final void bindTopicView(final ViewHolder holder, final TaskTopicDetailBean bean) {
        // Beans of any other view type leave the row untouched.
        if (bean.getViewType() == TaskTopicDetailBean.VIEW_TYPE_MARK) {
            //题目显示
            final PaperInfoBean topic = bean.getTopic();
            holder.topicTypeText.setText(topic.getType());
            holder.topicWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(),topic.getContent() , "text/html", "utf-8", null);
            holder.difficultyText.setText(topic.getDifficulty());
            //todo 使用次数
            holder.useCountText.setText("0");
            holder.rightRateText.setText("100");
            //批改
            //子题
            if (topic.getChild() != null && topic.getChild().size() > 0){
                holder.studentAnswerLayout.setVisibility(View.GONE);
                holder.answerWebView.setVisibility(View.GONE);
                holder.resourceLayout.setVisibility(View.GONE);
                holder.rightAnswerLayout.setVisibility(View.GONE);
                holder.rightAnswerWebView.setVisibility(View.GONE);
                return;
            }else {
                holder.studentAnswerLayout.setVisibility(View.VISIBLE);
                holder.answerWebView.setVisibility(View.VISIBLE);
                holder.rightAnswerLayout.setVisibility(View.VISIBLE);
                holder.rightAnswerWebView.setVisibility(View.VISIBLE);


                // Both views start hidden for each bind and are shown below only when the data is
                // present.
                holder.studentAnswerText.setVisibility(View.GONE);
                holder.teMarkLayout.setVisibility(View.GONE);
                //前提还是有paper_answer的
                if (topic.getPaper_answer() != null && topic.getPaper_answer().getMark() != null) {
                    holder.teMarkLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(topic.getPaper_answer().getMark().getContent())) {
                        holder.teMarkText.setVisibility(View.GONE);
                        holder.teMarkContentText.setVisibility(View.VISIBLE);
                        holder.teMarkContentText.setText(topic.getPaper_answer().getMark().getContent());
                    } else {
                        holder.teMarkText.setVisibility(View.VISIBLE);
                        holder.teMarkContentText.setVisibility(View.GONE);
                        holder.teMarkText.setText("教师暂未做出评语");
                    }
                }
                // An answer counts as present if show_answer is non-empty or resource_type is
                // non-empty and not "0". For example, an empty show_answer with resource_type "2"
                // enters this branch, hides the answer WebView and goes on to the resource block.
                // Anything else falls to the "no answer" branch.
                if (topic.getPaper_answer() != null && topic.getPaper_answer().getAnswer() != null && (!TextUtils.isEmpty(topic.getPaper_answer().getAnswer().getShow_answer()) || (!TextUtils.isEmpty(topic.getPaper_answer().getAnswer().getResource_type()) && !topic.getPaper_answer().getAnswer().getResource_type().equals("0")))) {
                    if (!TextUtils.isEmpty(topic.getPaper_answer().getAnswer().getShow_answer())) {
                        // The text view receives the HTML but remains hidden from the reset above;
                        // the WebView renders the answer.
                        holder.studentAnswerText.setText(Html.fromHtml(topic.getPaper_answer().getAnswer().getShow_answer()));
                        holder.answerWebView.setVisibility(View.VISIBLE);
                        holder.answerWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(),
                                topic.getPaper_answer().getAnswer().getShow_answer(), "text/html", "utf-8", null);
                    } else {
                        holder.studentAnswerText.setText("");
                        holder.answerWebView.setVisibility(View.GONE);
                        // Loading an empty paragraph clears content a recycled row's WebView may
                        // still show.
                        holder.answerWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), "<p></p>", "text/html", "utf-8", null);
                    }


                    // All resource views are hidden first, then one kind is shown: images first,
                    // then video, then audio. A resource with none of them hides the whole area.
                    if (!TextUtils.isEmpty(topic.getPaper_answer().getAnswer().getResource_type()) && !topic.getPaper_answer().getAnswer().getResource_type().equals("0")) {
                        //有资源
                        holder.resourceLayout.setVisibility(View.VISIBLE);
                        holder.singleImageView.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.singleImageLayout.setVisibility(View.GONE);
                        holder.multiImageGrid.setVisibility(View.GONE);
                        holder.audioIcon.setVisibility(View.GONE);
                        // The resource object is used without a null check once resource_type
                        // marks it present.
                        NewResourceInfoBean resource = topic.getPaper_answer().getAnswer().getResource();
                        if (resource.getFormat_image() != null && resource.getFormat_image().size() > 0) {
                            holder.multiImageGrid.setVisibility(View.VISIBLE);
                            final List<ResourceInfoBean> images = resource.getFormat_image();
                            // A new grid adapter is created on every bind, sharing the image list
                            // with the click handlers.
                            ResourceAdapter3 resourceAdapter = new ResourceAdapter3(context, images, new ItemClickListener() {
                                @Override
                                public void onItemClickView(int position, View view) {
                                    //点击查看批注
                                    String params = "8,602," + typeId + "," + courseId + "," + bean.getTopic().getId() + ",," + paperId;
                                    String urls = "";
                                    String ids = "";
                                    String annotateIds = "";
                                    // The loop variable shadows the outer topic bean. It joins the
                                    // tapped image's annotations into three comma-separated lists,
                                    // so two annotations with urls a and b give "a,b".
                                    for (ResourceInfoBean bean : images.get(position).getAnnotate_list()) {
                                        if (!TextUtils.isEmpty(urls)) {
                                            urls = urls + ",";
                                        }
                                        urls = urls + bean.getUrl();

                                        if (!TextUtils.isEmpty(ids)) {
                                            ids = ids + ",";
                                        }
                                        ids = ids + bean.getId();

                                        if (!TextUtils.isEmpty(annotateIds)) {
                                            annotateIds = annotateIds + ",";
                                        }
                                        annotateIds = annotateIds + bean.getAnnotate_id();
                                    }
                                    // Passes 1 in the position slot, whereas onItemClickDetail
                                    // passes the one-based tap position.
                                    resourceHelper.showImageList(urls, ids, annotateIds, 1, params, 1, 1);
                                }

                                @Override
                                public void onItemClickDetail(int position) {
                                    String params = "8,602," + typeId + "," + courseId + "," + bean.getTopic().getId() + ",," + paperId;
                                    String urls = "";
                                    String ids = "";
                                    // Joins the url and id of every image in the grid, not its
                                    // annotations, and passes an empty annotate-id list.
                                    for (ResourceInfoBean bean : images) {
                                        if (!TextUtils.isEmpty(urls)) {
                                            urls = urls + ",";
                                        }
                                        urls = urls + bean.getUrl();

                                        if (!TextUtils.isEmpty(ids)) {
                                            ids = ids + ",";
                                        }
                                        ids = ids + bean.getId();
                                    }
                                    // position + 1 makes the index one-based, so tapping the third
                                    // image passes 3.
                                    resourceHelper.showImageList(urls, ids, "", 1, params, position + 1, 1);
                                }
                            });
                            holder.multiImageGrid.setAdapter(resourceAdapter);
                        } else if (resource.getVideo() != null && resource.getVideo().size() > 0) {
                            // A default video drawable and play icon stand in for a thumbnail;
                            // only the first video's url is used.
                            holder.singleImageView.setVisibility(View.VISIBLE);
                            holder.singleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_video_06));
                            holder.videoIcon.setVisibility(View.VISIBLE);
                            holder.singleImageLayout.setVisibility(View.VISIBLE);
                            final String url = resource.getVideo().get(0).getUrl();
                            holder.singleImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The captured url is opened in a video page titled "视频详情".
                                    ResourceHelper.showVideoUrl((Activity) context, url, "视频详情");
                                }
                            });
                        } else if (resource.getAudio() != null && resource.getAudio().size() > 0) {
                            holder.audioIcon.setVisibility(View.VISIBLE);
                            // Only the first audio url is used, and VoicePlayer2 acts as the
                            // icon's click listener.
                            holder.audioIcon.setOnClickListener(new VoicePlayer2(resource.getAudio().get(0).getUrl(), holder.audioIcon, (Activity) context));
                        } else {
                            holder.resourceLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.resourceLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.studentAnswerText.setVisibility(View.VISIBLE);
                    holder.studentAnswerText.setText("没有作答");
                    holder.answerWebView.setVisibility(View.GONE);
                    holder.answerWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), "<p></p>", "text/html", "utf-8", null);
                    holder.resourceLayout.setVisibility(View.GONE);
                }
            }

            // A non-empty correct answer is rendered in the WebView, while the text view gets the
            // parsed HTML but is hidden. An empty answer shows a blank text view and hides the
            // WebView.
            if (!TextUtils.isEmpty(topic.getShow_answer())) {
                holder.rightAnswerText.setVisibility(View.GONE);
                holder.rightAnswerWebView.setVisibility(View.VISIBLE);
                holder.rightAnswerText.setText(Html.fromHtml(topic.getShow_answer()));
                holder.rightAnswerWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), topic.getShow_answer(), "text/html", "utf-8", null);
            } else {
                holder.rightAnswerText.setVisibility(View.VISIBLE);
                holder.rightAnswerWebView.setVisibility(View.GONE);
                holder.rightAnswerText.setText("");
            }

        }
    }


    /**
     * Caches one row's views so recycled rows skip findViewById; only the mark layout fills these
     * fields.
     */
    public class ViewHolder {
        public TextView topicTypeText;
        public WebView topicWebView;

        public TextView difficultyText;
        public TextView useCountText;
        public TextView rightRateText;

        public TextView studentAnswerText;
        public WebView answerWebView;
        public TextView rightAnswerText;
        public WebView rightAnswerWebView;
        //为了控制某些显示条目的隐藏和显示
        public LinearLayout studentAnswerLayout;
        public LinearLayout resourceLayout;
        public LinearLayout rightAnswerLayout;

        public RelativeLayout singleImageLayout;
        public ImageView videoIcon;
        public ImageView singleImageView;
        public ImageView audioIcon;
        public NoScrollGridView multiImageGrid;

        //教师批语
        public LinearLayout teMarkLayout;
        //无批语
        public TextView teMarkText;
        //有批语
        public TextView teMarkContentText;
    }
}
