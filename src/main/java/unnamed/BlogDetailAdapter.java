/*
 * Adapter that draws a blog detail page as a ListView of rows, where each BlogDetailViewBean picks
 * its row kind through getViewType. When no recycled view is offered, getView inflates the layout
 * for that kind and stores the found child views in a ViewHolder kept as the view's tag.
 * bindViewHolder then fills those widgets from the bean at the same position. Web rows load the
 * post's HTML into a WebView whose BlogWebViewClient shrinks images once the page finishes and
 * sends tapped links to BaseWebviewActivity. context, hideStats, dateFormat and displayOptions are
 * shared by every row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.utils.SchemeUtil;
import com.base.library.view.BaseWebviewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogDetailViewBean;
import com.prilemex.bloglibrary.bean.BlogResourceInfoBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlogDetailAdapter extends BaseAdapter {
    public String logTag = LogUtil.buildTag(BlogDetailAdapter.class);
    /**
     * Rows in display order; getCount treats a null list as having no rows.
     */
    public List<BlogDetailViewBean> blogList;

    public Context context;
    /**
     * When true, title rows hide their four count texts. This is applied only when a title view is
     * inflated, so it affects views created after it is set.
     */
    public boolean hideStats = false;
    /**
     * Used only to give an author row a posting time when its bean has no format_ctime.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Avatar loading options; all three drawable arguments passed at construction are
     * default_avatar.
     */
    public DisplayImageOptions displayOptions;

    public BlogDetailAdapter(Context context, List<BlogDetailViewBean> list, boolean hideStats) {
        this.context = context;
        this.blogList = list;
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        this.hideStats = hideStats;
    }

    /**
     * Runs a javascript: URL inside the loaded page that caps every img at 90% width with auto
     * height, so pictures fit the single column. The page must already be loaded and JavaScript
     * enabled, which is why it is called from onPageFinished on WebViews set up in getView.
     */
    public final void scaleImagesIn(WebView webView) {
        String jsImgScale = "javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++) {" +
            "var img = objs[i]; " + " img.style.maxWidth = '90%'; img.style.height = 'auto'; img.style" +
            ".textAlign = 'center'; }" +
            "})()";
        webView.loadUrl(jsImgScale);
    }

    @Override
    public int getCount() {
        return blogList == null ? 0 : blogList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides the row kind; ListView recycling needs this value to be at least 0 and
        // below getViewTypeCount.
        return blogList.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Upper bound on row kinds; every VIEW_TYPE_ constant used here has to stay below 30 or
        // ListView recycling fails.
        return 30;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        View returnView = null;
        ViewHolder holder = null;
        // ListView only passes a convertView that was made for the same view type, so a reused
        // view's holder has the fields this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                // SPACE and LINE rows set no tag. A recycled one therefore yields a null holder,
                // which bindViewHolder never reads because it has no case for these types.
                case BlogDetailViewBean.VIEW_TYPE_SPACE:
                    returnView = View.inflate(context, R.layout.blog_item_publish_view_space, null);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_LINE:
                    returnView = View.inflate(context, R.layout.blog_item_publish_view_line, null);
                    break;
                // The tag is an empty holder; this row kind has no widgets and nothing is bound to
                // it.
                case BlogDetailViewBean.VIEW_TYPE_RESOURCE_TAG:
                    returnView = View.inflate(context, R.layout.blog_item_resource_tag_space, null);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_REPLY_STATISTICS:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_reply_info, null);
                    // Reply statistics rows reuse the titleText slot for their single text.
                    holder.titleText = (TextView)returnView.findViewById(R.id.txt_reply_num);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_TITLE:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_title, null);
                    holder.titleText = (TextView)returnView.findViewById(R.id.txt_title);
                    holder.participantPeopleText = (TextView)returnView.findViewById(R.id.tv_participate_people_num);
                    holder.participantCountText = (TextView)returnView.findViewById(R.id.tv_participate_num);
                    holder.replyCountText = (TextView)returnView.findViewById(R.id.tv_replay_num);
                    holder.readCountText = (TextView)returnView.findViewById(R.id.tv_read_num);
                    if (hideStats) {
                        holder.participantPeopleText.setVisibility(View.GONE);
                        holder.participantCountText.setVisibility(View.GONE);
                        holder.replyCountText.setVisibility(View.GONE);
                        holder.readCountText.setVisibility(View.GONE);
                    }
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_AUTHOR:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_author, null);
                    holder.authorText = (TextView)returnView.findViewById(R.id.txt_blog_author);
                    holder.postTimeText = (TextView)returnView.findViewById(R.id.txt_blog_ctime);
                    holder.authorAvatar = (CircularImageView)returnView.findViewById(R.id.cr_blog_author);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_WEB:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_web, null);
                    holder.contentWebView = (WebView)returnView.findViewById(R.id.web_content);
                    WebSettings settings = holder.contentWebView.getSettings();
                    // SINGLE_COLUMN fits the content to the row width. JavaScript must be on for
                    // the image-scaling script in scaleImagesIn to run.
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setJavaScriptEnabled(true); // 打开JS支持
                    holder.contentWebView.setWebViewClient(new BlogWebViewClient());
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_TAG:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_tag, null);
                    holder.tagList = (RecyclerView)returnView.findViewById(R.id.list_tags);
                    holder.noTagText = (TextView)returnView.findViewById(R.id.txt_no_tag);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_REPLY_LIST:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_list_reply, null);
                    holder.replyListView = (ListView)returnView.findViewById(R.id.list_blog_reply);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_SORT:
                    returnView = View.inflate(context, R.layout.blog_item_blog_detail_sort, null);
                    holder.sortText = (TextView)returnView.findViewById(R.id.txt_sort);
                    returnView.setTag(holder);
                    break;
                case BlogDetailViewBean.VIEW_TYPE_RESOURCE:
                    returnView = View.inflate(context, R.layout.blog_item_resource, null);
                    holder.fileTypeIcon = (ImageView)returnView.findViewById(R.id.img_file_type);
                    holder.fileNameText = (TextView)returnView.findViewById(R.id.txt_file_name);
                    holder.fileSizeText = (TextView)returnView.findViewById(R.id.txt_file_size);
                    returnView.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled view brings back the holder stored with setTag when it was inflated.
            returnView = convertView;
            holder = (ViewHolder)returnView.getTag();
        }

        // 数据绑定到界面
        bindViewHolder(position, viewType, holder);
        return returnView;
    }

    /**
     * Writes bean data into the widgets cached for the given type; it relies on getView having set
     * exactly those holder fields for that type.
     */
    public final void bindViewHolder(int position, int viewType, ViewHolder holder) {
        BlogDetailViewBean viewBean = blogList.get(position);
        switch (viewType) {
            case BlogDetailViewBean.VIEW_TYPE_TITLE:
                holder.titleText.setText(viewBean.getTitle());
                holder.participantPeopleText.setText("参与人:" + viewBean.participateNum);
                holder.participantCountText.setText("参与数:" + viewBean.participateNum);
                holder.replyCountText.setText("回复数:" + viewBean.replayNum);
                holder.readCountText.setText("阅读量:" + viewBean.readNum);
                break;
            case BlogDetailViewBean.VIEW_TYPE_REPLY_STATISTICS:
                // The text is hidden when there is no statistics string and shown otherwise.
                holder.titleText.setVisibility(viewBean.replyStatistics != null ? View.VISIBLE : View.GONE);
                if (viewBean.replyStatistics != null) holder.titleText.setText(viewBean.replyStatistics);
                break;
            case BlogDetailViewBean.VIEW_TYPE_AUTHOR:
                // Only a non-null logo URL is passed to ImageLoader, using the shared avatar
                // options.
                if (viewBean.getUserInfoBean().getLogo() != null) {
                    ImageLoader.getInstance().displayImage(viewBean.getUserInfoBean().getLogo(), holder.authorAvatar, displayOptions);
                }
                // A missing time is filled with the current time and saved on the bean. Later
                // rebinds of the same row then show the same string instead of a new time on each
                // scroll.
                if (viewBean.format_ctime == null) {
                    viewBean.format_ctime = dateFormat.format(new Date());
                }
                // Builds "<name>于<time>发布", meaning the name posted at that time.
                holder.authorText.setText(viewBean.getUserInfoBean().getName() + "于" + viewBean.format_ctime + "发布");
                break;
            case BlogDetailViewBean.VIEW_TYPE_WEB:
                // The description is loaded as UTF-8 HTML with SchemeUtil's base URL, so relative
                // links and image paths in it resolve against that base.
                holder.contentWebView.loadDataWithBaseURL(SchemeUtil.getBaseUrl(), viewBean.getDescription(), "text/html", "utf-8", null);
                break;
            case BlogDetailViewBean.VIEW_TYPE_TAG:
                // Tags arrive as one comma-separated string, and a null string means no tags.
                // Empty pieces are dropped, so ",a,,b" gives the two tags a and b.
                String[] tagNames = viewBean.getTags() == null ? new String[0] : viewBean.getTags().split(",");
                List<String> tags = new ArrayList<>();
                for (String tagName : tagNames) {
                    if (!tagName.isEmpty()) tags.add(tagName);
                }
                // The "no tag" text shows only when no non-empty tag remains.
                holder.noTagText.setVisibility(tags.size() <= 0 ? View.VISIBLE : View.GONE);
                // A new horizontal layout manager and tag adapter are attached on every bind, so a
                // recycled row never shows another post's tags.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.tagList.setLayoutManager(mLayoutManager);
                TagListAdapter2 tagListAdapter = new TagListAdapter2(context, tags);
                holder.tagList.setAdapter(tagListAdapter);
                break;
            case BlogDetailViewBean.VIEW_TYPE_SORT:
                // sortType 0 shows "sort by time"; any other value shows "sort by popularity".
                String tvSort = viewBean.sortType == 0 ? "按时间排序" : "按热度排序";
                holder.sortText.setText(tvSort);
                break;
            case BlogDetailViewBean.VIEW_TYPE_REPLY_LIST:
                // The reply list's adapter is owned by the bean, not by this class.
                holder.replyListView.setAdapter(viewBean.replyListAdapter);
                // The empty view is added to the list's parent only once. A recycled row already
                // has one, and without this check it would add another layout on each bind.
                if (holder.replyListView.getEmptyView() == null) {
                    View emptyView = View.inflate(context, R.layout.empty_layout, null);
                    ((ViewGroup) holder.replyListView.getParent()).addView(emptyView);
                    holder.replyListView.setEmptyView(emptyView);
                }
                break;
            case BlogDetailViewBean.VIEW_TYPE_RESOURCE:
                BlogResourceInfoBean infoBean = viewBean.getResourceInfoBean();
                holder.fileNameText.setText(infoBean.getName());
                // The file size is always shown as "未知" ("unknown").
                holder.fileSizeText.setText("未知");
                break;
            default:
                break;
        }
    }

    public class BlogWebViewClient extends WebViewClient {
        public BlogWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            scaleImagesIn(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page tries to open goes to BaseWebviewActivity instead, with the URL
            // carried in a SchemeParamsBean under "schema_info". Returning true stops the row's
            // own WebView from loading it.
            Intent intent = new Intent(context, BaseWebviewActivity.class);
            SchemeParamsBean params = new SchemeParamsBean();
            params.setUrl(url);
            intent.putExtra("schema_info", params);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Holds the child views of one row. Only the fields for that row's type are assigned, and the
     * rest stay null.
     */
    public class ViewHolder {
        public TextView titleText;
        public TextView participantPeopleText;
        public TextView participantCountText;
        public TextView replyCountText;
        public TextView readCountText;
        public CircularImageView authorAvatar;
        public TextView authorText;
        public TextView postTimeText;
        public WebView contentWebView;
        public RecyclerView tagList;
        public TextView noTagText;
        public ListView replyListView;
        public TextView sortText;
        public TextView fileNameText;
        public TextView fileSizeText;
        public ImageView fileTypeIcon;
    }
}
