/*
 * Builds the rows of a list of mixed topic items, where each ListViewItemBean's view_type picks
 * one of thirteen row layouts, ranging from HTML text and media attachments to answer buttons and
 * separators. getView inflates a layout only when no recycled row is passed in, stores its
 * subviews in a ViewHolder kept as the row's tag, and hands holder, type and item to bindItem,
 * which fills the views and wires the taps. Taps open other activities through
 * startActivityForResult on the hosting Activity (request code 10000 from marking rows, 30001 from
 * answer rows), open media through ResourceHelper or VoicePlayer2, or are forwarded to
 * TopicChoiceListener. The context is cast to Activity in several places, so the adapter works
 * only when built with an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.activity.CommonInputWithResourceActivity;
import com.prilemex.task.activity.PaperTopicDialogChooseAnswerActivity;
import com.prilemex.task.activity.TaskMarkTopicActivity;
import com.prilemex.task.bean.ListViewItemBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskTopicSubmitChoiceItemBean;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表适配器
 */
public class TopicListAdapter extends BaseAdapter {
    /**
     * Built once from the context in the constructor and reused for every inflate call in getView.
     */
    public LayoutInflater inflater = null;

    public Context context;
    /**
     * Held by reference, not copied; getView and bindItem read it directly, so outside changes to
     * this list show only after notifyDataSetChanged or setItems.
     */
    public List<ListViewItemBean> items;
    /**
     * May be null; only the new-style choice grid uses it, and it checks for null before calling.
     */
    public TopicChoiceListener listener;
    /**
     * Created from the context cast to Activity; image rows use it to open a URL image gallery and
     * data-row videos use it to open a resource detail page.
     */
    public ResourceHelper resourceHelper;

    /**
     * Requires context to be an Activity: the ResourceHelper construction casts it at once, so any
     * other Context type fails here with a ClassCastException rather than later on a tap. items
     * may be null; getCount then reports zero rows.
     */
    public TopicListAdapter(Context context, List<ListViewItemBean> items, TopicChoiceListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.resourceHelper = new ResourceHelper((Activity) context);
    }

    /**
     * Swaps in the new list and asks the list view to redraw its visible rows, which runs getView
     * and bindItem again; passing null empties the list because getCount treats null as zero.
     */
    public void setItems(List<ListViewItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * No bounds or null check; position comes from the list view and is assumed to be below
     * getCount.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row position doubles as its id, so ids do not follow an item when setItems reorders or
     * inserts items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and requires getItemViewType to return a value
        // from 0 to this count minus one, so every view_type constant must be below 100.
        return 100;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the BaseAdapter default of 0, which is kept if the lookup below throws, for
        // example when items is null or position is out of range.
        int viewType = super.getItemViewType(position);
        try {
            ListViewItemBean itemBean = items.get(position);
            viewType = itemBean.getView_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is read once and used both to choose the layout and to choose how to bind;
        // ListView only passes back a convertView created for the same type, so a recycled holder
        // always matches the type it is bound with.
        int viewType = getItemViewType(position);
        ViewHolder holder;
        // Only a fresh row is inflated and searched for subviews; recycled rows reuse the holder
        // stored in their tag, which avoids findViewById on every scroll.
        if (convertView == null) {
            //创建holder对象
            holder = new ViewHolder();
            //装载列表项布局
            switch (viewType) {
                case ListViewItemBean.VIEW_TYPE_CONTENT:
                    // Inflating with a null parent leaves the layout root's layout_* attributes
                    // unapplied; the list gives the row its own layout params.
                    convertView = inflater.inflate(R.layout.list_view_item_content, null);
                    holder.webView = convertView.findViewById(R.id.content_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TITLE:
                    convertView = inflater.inflate(R.layout.list_view_item_title, null);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    break;
                // Data rows need every view of the media block, since bindItem shows and hides
                // each of them on its own.
                case ListViewItemBean.VIEW_TYPE_DATA:
                    convertView = inflater.inflate(R.layout.list_view_item_data, null);
                    holder.webView = convertView.findViewById(R.id.content_tv);
                    holder.resourceLayout = convertView.findViewById(R.id.resource_ll);
                    holder.singleImageLayout = convertView.findViewById(R.id.single_image_rl);
                    holder.videoIconView = convertView.findViewById(R.id.video_icon);
                    holder.singleImageView = convertView.findViewById(R.id.single_image_iv);
                    holder.audioView = convertView.findViewById(R.id.audio_iv);
                    holder.multiImageGrid = convertView.findViewById(R.id.multi_image_gv);
                    break;
                case ListViewItemBean.VIEW_TYPE_BUTTON_BLUE:
                    convertView = inflater.inflate(R.layout.list_view_item_button_blue, null);
                    holder.buttonView = convertView.findViewById(R.id.btn_tv);
                    break;
                // Separator rows have nothing to fill; their holder stays empty and bindItem has
                // no branch for their type.
                case ListViewItemBean.VIEW_TYPE_SEPERATOR_5:
                    convertView = inflater.inflate(R.layout.list_view_item_sep_5, null);
                    break;
                case ListViewItemBean.VIEW_TYPE_SEPERATOR_1:
                    convertView = inflater.inflate(R.layout.list_view_item_sep_1, null);
                    break;
                case ListViewItemBean.VIEW_TYPE_BUTTON_CHECK:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_button_check, null);
                    holder.contentView = convertView.findViewById(R.id.content_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TOPIC_REMARK:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_remark, null);
                    holder.contentView = convertView.findViewById(R.id.content_tv);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_submit_choice, null);
                    holder.contentView = convertView.findViewById(R.id.choice_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_submit_input, null);
                    holder.contentView = convertView.findViewById(R.id.input_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_change_choice, null);
                    holder.contentView = convertView.findViewById(R.id.choice_tv);
                    break;
                case ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT:
                    // Same media block as data rows, but here the video overlay icon has a
                    // different id, and titleView is the tap target for editing the answer.
                    convertView = inflater.inflate(R.layout.list_view_item_topic_change_input, null);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    holder.webView = convertView.findViewById(R.id.content_tv);
                    holder.resourceLayout = convertView.findViewById(R.id.resource_ll);
                    holder.singleImageView = convertView.findViewById(R.id.single_image_iv);
                    holder.videoIconView = convertView.findViewById(R.id.single_image_icon_iv);
                    holder.singleImageLayout = convertView.findViewById(R.id.single_image_rl);
                    holder.audioView = convertView.findViewById(R.id.audio_iv);
                    holder.multiImageGrid = convertView.findViewById(R.id.multi_image_gv);
                    break;
                // Only the grid is cached; bindItem gives it a fresh adapter on every bind.
                case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW:
                    convertView = inflater.inflate(R.layout.list_view_item_topic_submit_choice_new, null);
                    holder.choicesGrid = convertView.findViewById(R.id.nsgv_choices);
                    break;
                default:
                    break;
            }
            // The tag is set on every new row so the else branch can recover the holder when this
            // view comes back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置列表项数据
        bindItem(holder, viewType, items.get(position));
        return convertView;
    }

    /**
     * Fills one row's views from item according to viewType and replaces the click listeners a
     * recycled holder still carries from an earlier item. Each branch reads only the holder fields
     * getView set for that type; fields for other types are null. Click handlers read the item
     * object captured at bind time, so they see later changes to that object's fields, not
     * whatever item later sits at the same position.
     */
    public final void bindItem(ViewHolder holder, int viewType, ListViewItemBean item) {
        switch (viewType) {
            case ListViewItemBean.VIEW_TYPE_CONTENT:
                // The null check guards a holder whose layout lacks this view; content rows always
                // load something, even an empty page, so a recycled WebView never keeps the
                // previous item's page.
                if (holder.webView != null) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        String dataString = item.getContent();
                        // The base URL from SchemeUtil is what relative links and image paths
                        // inside the HTML resolve against; declaring utf-8 keeps non-ASCII text
                        // intact.
                        holder.webView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), dataString, "text/html", "utf-8", null);
                    } else {
                        holder.webView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), "", "text/html", "utf-8", null);
                    }
                }
                break;
            case ListViewItemBean.VIEW_TYPE_TITLE:
                if (holder.titleView != null) {
                    // A null or empty title clears the text instead of skipping, so a recycled row
                    // does not keep the old title.
                    if (item.getTitle() != null && item.getTitle().length() > 0) {
                        holder.titleView.setText(item.getTitle());
                    } else {
                        holder.titleView.setText("");
                    }
                }
                break;
            case ListViewItemBean.VIEW_TYPE_DATA:
                if (holder.webView != null) {
                    // Empty HTML hides the WebView instead of loading a blank page, so it takes no
                    // space in the row.
                    if (TextUtils.isEmpty(item.getContent())) {
                        holder.webView.setVisibility(View.GONE);
                    } else {
                        holder.webView.setVisibility(View.VISIBLE);
                        String dataString = item.getContent();
                        holder.webView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), dataString, "text/html", "utf-8", null);
                    }
                    // The media block appears only when a resource object exists and resource_type
                    // is non-zero; if either fails, the whole block is hidden.
                    if (item.getResource() != null && item.getResource_type() != 0) {
                        // 存在资源文件
                        holder.resourceLayout.setVisibility(View.VISIBLE);

                        // All five media views are hidden first so a recycled row never keeps a
                        // view left visible for an earlier item; then one kind is shown, tried in
                        // the order images, video, audio.
                        holder.singleImageView.setVisibility(View.GONE);
                        holder.videoIconView.setVisibility(View.GONE);
                        holder.singleImageLayout.setVisibility(View.GONE);
                        holder.multiImageGrid.setVisibility(View.GONE);
                        holder.audioView.setVisibility(View.GONE);
                        // Images take priority over video and audio when several are present, and
                        // every image URL goes into the grid.
                        if (item.getResource().getImage() != null && item.getResource().getImage().size() > 0) {
                            // 图片资源
                            holder.multiImageGrid.setVisibility(View.VISIBLE);
                            List<String> imageUrl = item.getResource().getImage();
                            ImageAdapter imageAdapter2 = new ImageAdapter(context, imageUrl);
                            holder.multiImageGrid.setAdapter(imageAdapter2);
                            // Array of the raw image strings for the local viewer, indexed the
                            // same way as the grid positions.
                            final String images[] = imageUrl.toArray(new String[imageUrl.size()]);
                            // 格式化图片
                            String urls = "";
                            String ids = "";
                            // Builds two comma-joined strings side by side, preferring
                            // format_image entries. For example, entries with urls u1 and u2 and
                            // ids 7 and 8 give urls "u1,u2" and ids "7,8". A comma is added only
                            // once a string is non-empty, so neither string starts with a comma.
                            if (item.getResource().getFormat_image() != null && item.getResource().getFormat_image().size() > 0) {
                                for (ResourceInfoBean resourceInfo : item.getResource().getFormat_image()) {
                                    if (!TextUtils.isEmpty(urls)) {
                                        urls += ",";
                                    }
                                    urls += resourceInfo.getUrl();
                                    if (!TextUtils.isEmpty(ids)) {
                                        ids += ",";
                                    }
                                    ids += resourceInfo.getId();
                                }
                            } else if (item.getResource().getImageId() != null && item.getResource().getImageId().size() > 0) {
                                // The fallback pairs image.get(i) with imageId.get(i) by index, so
                                // image must have at least as many entries as imageId or get
                                // throws IndexOutOfBoundsException.
                                for (int i = 0; i < item.getResource().getImageId().size(); i++) {
                                    if (!TextUtils.isEmpty(urls)) {
                                        urls += ",";
                                    }
                                    urls += item.getResource().getImage().get(i);
                                    if (!TextUtils.isEmpty(ids)) {
                                        ids += ",";
                                    }
                                    ids += item.getResource().getImageId().get(i);
                                }
                            }
                            final String final_urls = urls;
                            final String final_ids = ids;
                            holder.multiImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                    // The test runs on the whole joined string, not on the tapped
                                    // image's own URL. The gallery gets i + 1, a 1-based position,
                                    // while the local viewer gets the 0-based i.
                                    if(SchemeUtil.isHttpUrl(final_urls)) {
                                        // 图片资源是URL
                                        resourceHelper.showImageList(final_urls, final_ids, "", 0, "", i + 1, 1);
                                    }else {
                                        // Opens the local viewer at the tapped index using the raw
                                        // image list, not the formatted urls.
                                        ResourceHelper.showImages((Activity) context, images, i);
                                    }
                                }
                            });
                        } else if (item.getResource().getVideo() != null && item.getResource().getVideo().size() > 0) {
                            // 视频资源
                            holder.singleImageView.setVisibility(View.VISIBLE);
                            // A fixed placeholder drawable with the overlay icon stands in for the
                            // video; only the first video in the list is used.
                            holder.singleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_video_06));
                            holder.videoIconView.setVisibility(View.VISIBLE);
                            holder.singleImageLayout.setVisibility(View.VISIBLE);
                            final String url = item.getResource().getVideo().get(0).getUrl();
                            holder.singleImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the URL passes the http check, the detail page opens by
                                    // the first video's id with 1 as the second argument;
                                    // otherwise the URL goes to showVideoUrl with a fixed title.
                                    if(SchemeUtil.isHttpUrl(url)){
                                        // 资源id
                                        resourceHelper.showResourceDetail(item.getResource().getVideo().get(0).getId(), 1);
                                    }else {
                                        ResourceHelper.showVideoUrl((Activity) context, url, "视频详情");
                                    }
                                }
                            });
                        } else if (item.getResource().getAudio() != null && item.getResource().getAudio().size() > 0) {
                            // 音频资源
                            holder.audioView.setVisibility(View.VISIBLE);
                            // Only the first audio's URL is used; a new VoicePlayer2 is built on
                            // every bind and set as the click listener, replacing the one from any
                            // earlier item on this recycled view.
                            holder.audioView.setOnClickListener(new VoicePlayer2(item.getResource().getAudio().get(0).getUrl(), holder.audioView, (Activity) context));
                        } else {
                            // A resource with a non-zero type but no images, video or audio still
                            // hides the whole block.
                            holder.resourceLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // 没有资源文件
                        holder.resourceLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case ListViewItemBean.VIEW_TYPE_BUTTON_BLUE:
                // A button row whose layout lacks the button view is left untouched.
                if (holder.buttonView != null) {
                    holder.buttonView.setText(item.getTitle());
                    holder.buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only items with type 1 react to a tap; for other types the listener
                            // is set but does nothing. The result returns to the hosting
                            // Activity's onActivityResult under request code 10000.
                            if (item.getType() == 1) {
                                // 批改任务报告
                                Intent intent = new Intent(context, TaskMarkTopicActivity.class);
                                intent.putExtra("paper_id", item.getId());    // 试卷id
                                intent.putExtra("topic_id", item.getSub_id());    // 题目id
                                intent.putExtra("user_id", item.getUser_id());    // 学生id
                                ((Activity) context).startActivityForResult(intent, 10000);
                            }
                        }
                    });
                }
                break;
            case ListViewItemBean.VIEW_TYPE_BUTTON_CHECK:
                // Both branches set text color and background, so a recycled button never keeps
                // the previous item's look; only is_checked equal to 1 counts as checked.
                holder.contentView.setText(item.getContent());
                if (item.getIs_checked() == 1) {
                    holder.contentView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.contentView.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_btn_normal));
                } else {
                    holder.contentView.setTextColor(context.getResources().getColor(R.color.text_base_color_999));
                    holder.contentView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_btn_normal));
                }
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_REMARK:
                holder.titleView.setText(item.getTitle());
                // An empty remark hides the content text, and no new listener is attached in that
                // case.
                if (item.getContent() == null || item.getContent().length() == 0) {
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(item.getContent());
                    holder.contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same marking launch as the blue button: only type 1 opens it, with
                            // request code 10000.
                            if (item.getType() == 1) {
                                // 批改任务报告
                                Intent intent = new Intent(context, TaskMarkTopicActivity.class);
                                intent.putExtra("paper_id", item.getId());    // 试卷id
                                intent.putExtra("topic_id", item.getSub_id());    // 题目id
                                intent.putExtra("user_id", item.getUser_id());    // 学生id
                                ((Activity) context).startActivityForResult(intent, 10000);
                            }
                        }
                    });
                }
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE:
                // 提交选择题
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No text is set on this row; a tap opens the choose-answer screen seeded
                        // with the item's stype, option count and current answer (content, chosen
                        // options, resource type, resource and resource mds), and the result
                        // returns under request code 30001.
                        Intent intent = new Intent(context, PaperTopicDialogChooseAnswerActivity.class);
                        intent.putExtra("stype_id", item.getTopic_stype_id());
                        intent.putExtra("topic_id", item.getSub_id());
                        intent.putExtra("options", item.getTopic_options());
                        intent.putExtra("user_content", item.getContent());
                        intent.putExtra("user_options", item.getChoose_options());
                        intent.putExtra("user_resource_type", item.getResource_type());
                        intent.putExtra("user_resource", item.getResource());
                        intent.putExtra("user_resource_mds", item.getResourceMds());
                        ((Activity) context).startActivityForResult(intent, 30001);
                    }
                });
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT:
                // 提交输入题
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the text-and-media input screen with use_type 1; unlike the choice
                        // launch, topic_id is sent as a String built by concatenation, so the
                        // receiving screen must read it as a String. Request code 30001 is shared
                        // with the choice launches, so the host Activity gets both kinds of result
                        // under one code.
                        Intent intent = new Intent(context, CommonInputWithResourceActivity.class);
                        intent.putExtra("use_type", 1);
                        intent.putExtra("topic_id", "" + item.getSub_id());
                        intent.putExtra("stype_id", item.getTopic_stype_id());
                        intent.putExtra("options", item.getTopic_options());
                        intent.putExtra("user_content", item.getContent());
                        intent.putExtra("user_options", item.getChoose_options());
                        intent.putExtra("user_resource_type", item.getResource_type());
                        intent.putExtra("user_resource", item.getResource());
                        intent.putExtra("user_resource_mds", item.getResourceMds());
                        ((Activity) context).startActivityForResult(intent, 30001);
                    }
                });
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE:
                // 更改选择题
                holder.contentView.setText(item.getContent());
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PaperTopicDialogChooseAnswerActivity.class);
                        intent.putExtra("stype_id", item.getTopic_stype_id());
                        intent.putExtra("topic_id", item.getSub_id());
                        intent.putExtra("options", item.getTopic_options());
                        intent.putExtra("user_content", item.getContent());
                        intent.putExtra("user_options", item.getChoose_options());
                        intent.putExtra("user_resource_type", item.getResource_type());
                        intent.putExtra("user_resource", item.getResource());
                        intent.putExtra("user_resource_mds", item.getResourceMds());
                        ((Activity) context).startActivityForResult(intent, 30001);
                    }
                });
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT:
                // No null checks on holder fields here: this type's layout must provide every view
                // getView looks up for it.
                if (item.getContent() == null || item.getContent().length() == 0) {
                    holder.webView.setVisibility(View.GONE);
                } else {
                    holder.webView.setVisibility(View.VISIBLE);
                    holder.webView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), item.getContent(),
                            "text/html", "utf-8", null);
                }
                // Same media handling as data rows with two differences: the url and id strings
                // come only from format_image, with no imageId fallback, and a video tap always
                // goes to showVideoUrl.
                if (item.getResource() != null && item.getResource_type() != 0) {
                    // 存在资源文件
                    holder.resourceLayout.setVisibility(View.VISIBLE);
                    holder.singleImageView.setVisibility(View.GONE);
                    holder.singleImageLayout.setVisibility(View.GONE);
                    holder.videoIconView.setVisibility(View.GONE);
                    holder.multiImageGrid.setVisibility(View.GONE);
                    holder.audioView.setVisibility(View.GONE);
                    if (item.getResource().getImage() != null && item.getResource().getImage().size() > 0) {
                        // 图片资源
                        holder.multiImageGrid.setVisibility(View.VISIBLE);
                        List<String> imageUrl = item.getResource().getImage();
                        ImageAdapter imageAdapter2 = new ImageAdapter(context, imageUrl);
                        holder.multiImageGrid.setAdapter(imageAdapter2);
                        final String images[] = imageUrl.toArray(new String[imageUrl.size()]);
                        String urls = "";
                        String ids = "";
                        // 图片格式化
                        if (item.getResource().getFormat_image() != null && item.getResource().getFormat_image().size() > 0) {
                            for (ResourceInfoBean resourceInfo : item.getResource().getFormat_image()) {
                                if (!TextUtils.isEmpty(urls)) {
                                    urls += ",";
                                }
                                urls += resourceInfo.getUrl();
                                if (!TextUtils.isEmpty(ids)) {
                                    ids += ",";
                                }
                                ids += resourceInfo.getId();
                            }
                        }
                        // Without format_image entries both strings stay empty.
                        final String final_urls = urls;
                        final String final_ids = ids;
                        holder.multiImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                if(SchemeUtil.isHttpUrl(final_urls)) {
                                    // 图片资源是URL
                                    resourceHelper.showImageList(final_urls, final_ids, "", 0, "", i + 1, 1);
                                }else {
                                    ResourceHelper.showImages((Activity) context, images, i);
                                }
                            }
                        });
                    } else if (item.getResource().getVideo() != null && item.getResource().getVideo().size() > 0) {
                        // 视频资源
                        holder.singleImageView.setVisibility(View.VISIBLE);
                        holder.singleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_video_06));
                        holder.videoIconView.setVisibility(View.VISIBLE);
                        holder.singleImageLayout.setVisibility(View.VISIBLE);
                        final String url = item.getResource().getVideo().get(0).getUrl();
                        holder.singleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No http check here, unlike data rows; the URL always goes to
                                // showVideoUrl.
                                ResourceHelper.showVideoUrl((Activity) context, url, "视频详情");
                            }
                        });
                    } else if (item.getResource().getAudio() != null && item.getResource().getAudio().size() > 0) {
                        // 音频资源
                        holder.audioView.setVisibility(View.VISIBLE);
                        holder.audioView.setOnClickListener(new VoicePlayer2(item.getResource().getAudio().get(0).getUrl(),
                                holder.audioView, (Activity) context));
                    } else {
                        // 没有资源文件
                        holder.resourceLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 没有资源文件
                    holder.resourceLayout.setVisibility(View.GONE);
                }
                // The title is the edit target: a tap opens the input screen with the current
                // answer so it can be changed, returning under request code 30001.
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommonInputWithResourceActivity.class);
                        intent.putExtra("use_type", 1);
                        intent.putExtra("topic_id", "" + item.getSub_id());
                        intent.putExtra("stype_id", item.getTopic_stype_id());
                        intent.putExtra("options", item.getTopic_options());
                        intent.putExtra("user_content", item.getContent());
                        intent.putExtra("user_options", item.getChoose_options());
                        intent.putExtra("user_resource_type", item.getResource_type());
                        intent.putExtra("user_resource", item.getResource());
                        intent.putExtra("user_resource_mds", item.getResourceMds());
                        ((Activity) context).startActivityForResult(intent, 30001);
                    }
                });
                break;
            case ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW:
                // 问答题内的选择题
                List<TaskTopicSubmitChoiceItemBean> datas = new ArrayList<>();
                // 答案，以"|"分隔的选项序号
                String optionAnswers[] = new String[0];
                if (!TextUtils.isEmpty(item.getChoose_options())) {
                    // split takes a regular expression, so the pipe is escaped; unescaped it would
                    // match the empty string and split between every character. For example "1|3"
                    // gives ["1", "3"].
                    optionAnswers = item.getChoose_options().split("\\|");
                }
                // stype_id 1、2：字母选项（个数取options，默认4个）；3：正确/错误
                if (item.getTopic_stype_id() == 1 || item.getTopic_stype_id() == 2) {
                    // A zero or negative option count falls back to four options.
                    int len = item.getTopic_options() <= 0 ? 4 : item.getTopic_options();
                    for (int i = 1; i <= len; i++) {
                        TaskTopicSubmitChoiceItemBean temp = new TaskTopicSubmitChoiceItemBean();
                        // Maps the 1-based index to a capital letter through ASCII: 1 + 64 = 65 is
                        // 'A', so four options give A, B, C and D.
                        temp.title = String.valueOf((char) (i + 64));
                        temp.isCheck = false;
                        datas.add(temp);
                    }
                } else if (item.getTopic_stype_id() == 3) {
                    // Type 3 gives exactly two options, right then wrong; any other stype leaves
                    // datas empty, and the marking loop below is skipped.
                    TaskTopicSubmitChoiceItemBean temp1 = new TaskTopicSubmitChoiceItemBean();
                    temp1.title = "正确";
                    temp1.isCheck = false;
                    datas.add(temp1);
                    TaskTopicSubmitChoiceItemBean temp2 = new TaskTopicSubmitChoiceItemBean();
                    temp2.title = "错误";
                    temp2.isCheck = false;
                    datas.add(temp2);
                }
                // optionAnswers is never null here; the size checks skip marking when there is no
                // answer or no options.
                if (optionAnswers != null && optionAnswers.length > 0 && datas.size() > 0) {
                    for (String optionAnswer : optionAnswers) {
                        try {
                            // Answers are 1-based option numbers: "3" checks datas index 2. A
                            // non-numeric entry or a number outside the list throws, which is
                            // caught and printed so the remaining answers still get applied.
                            datas.get(Integer.parseInt(optionAnswer) - 1).isCheck = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A fresh adapter on each bind reflects the item's current choose_options; the
                // grid adapter is handed only the generated options, not the item.
                ChoiceGridAdapter choiceGridAdapter = new ChoiceGridAdapter(context, datas);
                holder.choicesGrid.setAdapter(choiceGridAdapter);
                holder.choicesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // The tap only forwards the item and the 0-based position to the listener;
                        // the check marks change on screen only after choose_options is updated
                        // and the row is bound again.
                        if (listener != null) {
                            listener.onTopicChoiceItemClick(item, i);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }



    /**
     * Cache of one row's subviews, stored as the row view's tag. getView fills only the fields its
     * view type uses and the rest stay null, so bindItem must read only the fields for the same
     * type.
     */
    public class ViewHolder {
        public TextView titleView;
        public WebView webView;
        public TextView contentView;
        public TextView buttonView;
        public ImageView singleImageView;
        public ImageView audioView;
        public NoScrollGridView multiImageGrid;
        /**
         * Wraps all media views of data and change-input rows; hiding it hides every media view at
         * once.
         */
        public LinearLayout resourceLayout = null;
        // 单个图片的布局
        public RelativeLayout singleImageLayout;
        /**
         * Overlay shown above singleImageView only for video resources.
         */
        public ImageView videoIconView;
        /**
         * Set only for new-style choice rows.
         */
        public NoScrollGridView choicesGrid;
    }

    /**
     * Implemented by the host to react to taps in a new-style choice grid.
     */
    public interface TopicChoiceListener {

        /**
         * item is the row's bean as captured at bind time; pos is the 0-based option index, so 0
         * is option A or the "正确" option.
         */
        void onTopicChoiceItemClick(ListViewItemBean item, int pos);
    }

}
