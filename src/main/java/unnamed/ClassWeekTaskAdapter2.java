/*
 * Shows a week's task details as a list of mixed rows: titles, subtitles, text, divider and blank
 * rows, and HTML rows rendered in an embedded WebView. getView asks getItemViewType for the row
 * type, inflates that layout only when no recycled view is given, and keeps the found views in a
 * TaskViewHolder on the view's tag. bindView then fills the row from the bean at that position.
 * HTML rows use ContentWebViewClient, which restyles images once a page finishes loading and sends
 * every link click to BaseWebviewActivity instead of navigating in place.
 */
package unnamed;

import io.reactivex.Single;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekTaskDetailDisplayBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class ClassWeekTaskAdapter2 extends BaseAdapter {

    public Context context;
    public List<ClassWeekTaskDetailDisplayBean> items;
    
    public ClassWeekTaskAdapter2(Context context, List<ClassWeekTaskDetailDisplayBean> items) {
        this.context = context;
        this.items = items;
    }
    
    /**
     * Only the field for the row's own type is set; divider and blank rows get a holder with every
     * field null.
     */
    public class TaskViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public TextView contentView;
        public WebView webView;
    }
    
    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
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
        // Requires items to be non-null; the bean's type must lie in 0 to 14, since
        // getViewTypeCount reports 15 types.
        ClassWeekTaskDetailDisplayBean item = this.items.get(position);
        return item.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 15;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        TaskViewHolder holder;
        
        // A recycled convertView is trusted to match the type, because the list only passes back
        // views of the same reported type; this is why getItemViewType and getViewTypeCount must
        // agree.
        if (convertView == null) {
            holder = new TaskViewHolder();

            switch (type) {
                case 1: // 标题
                    convertView = View.inflate(context, R.layout.teach_classweek_task_title, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    break;
                case 2: // 子标题
                    convertView = View.inflate(context, R.layout.teach_classweek_task_subtitle, null);
                    holder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
                    break;
                case 3: // 内容
                    convertView = View.inflate(context, R.layout.teach_classweek_task_content, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 4: // 分割线
                    convertView = View.inflate(context, R.layout.teach_classweek_task_splitline, null);
                    break;
                case 6: // 空白
                    convertView = View.inflate(context, R.layout.teach_classweek_task_space, null);
                    break;
                case 5: { // webview
                    convertView = View.inflate(context, R.layout.teach_classweek_task_web, null);
                    WebView webView = (WebView) convertView.findViewById(R.id.web_content);
                    WebSettings settings = webView.getSettings();
                    // JavaScript is enabled so that the javascript: URL from injectImageStyle can
                    // run; single-column layout keeps wide content within the row's width.
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setJavaScriptEnabled(true);
                    webView.setWebViewClient(new ContentWebViewClient());
                    holder.webView = webView;
                    break;
                }
            }
            convertView.setTag(holder);
        }
        else {
            // Reuses the holder stored when the view was created, so no findViewById lookup is
            // repeated on scroll.
            holder = (TaskViewHolder) convertView.getTag();
        }
        
        // Types 4 and 6 fall through bindView untouched, since their layouts show no data.
        bindView(type, position, holder);
        
        return convertView;
    }
    
    public final void bindView(int type, int position, TaskViewHolder holder) {
        ClassWeekTaskDetailDisplayBean item = this.items.get(position);

        switch (type) {
            case 1: // 标题
                holder.titleView.setText(item.getTitle());
                break;
            case 2: // 子标题
                holder.subTitleView.setText(item.getSubTitle());
                break;
            case 3: // 内容
                holder.contentView.setText(item.getContent());
                break;
            case 5: { // webview
                // The charset is given in the MIME type, and encoding is null, so the content is
                // read as plain markup, not base64.
                holder.webView.loadData(item.getWebContent(), "text/html; charset=UTF-8", null);
                break;
            }
        }
    }
    
    public class ContentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each load, including every recycled row that gets new HTML through
            // bindView.
            super.onPageFinished(view, url);

            // html加载完成之后，注入js添加自定义样式
            injectImageStyle(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            Intent intent = new Intent(ClassWeekTaskAdapter2.this.context, BaseWebviewActivity.class);
            SchemeParamsBean schemeParams = new SchemeParamsBean();
            schemeParams.setUrl(url);
            intent.putExtra("schema_info", schemeParams);
            ClassWeekTaskAdapter2.this.context.startActivity(intent);
            return true;
        }
    }
    
    public final void injectImageStyle(WebView webview) {
        // Caps each image at 90% of its container's width and sets height to auto, so large images
        // shrink and keep their aspect ratio.
        webview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '90%'; img.style.height = 'auto'; img.style.textAlign = 'center'; }})()");
    }
}
