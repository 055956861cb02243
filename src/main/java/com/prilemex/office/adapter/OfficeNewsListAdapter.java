/*
 * Shows a mixed list of news entries and spacer lines, and chooses each layout from the item
 * bean's viewType. Android recycles rows by type, so a convertView that comes in was built for the
 * same type, and its NewsListViewHolder matches the layout that was inflated. News rows show a
 * title, publisher, date and a logo loaded through Universal Image Loader. They also draw a
 * divider on every row except the last.
 */
package com.prilemex.office.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.bean.OfficeNewsListItemBean;

import java.util.List;

/**
 * 更多的新闻的列表，带分割线
 */
@SuppressWarnings("all")
public class OfficeNewsListAdapter extends BaseAdapter {
    /**
     * Owned by the caller. getCount treats null as empty, and every other method reads it directly
     * on each call.
     */
    private List<OfficeNewsListItemBean> listData; // 数据源
    private Context context;
    private LayoutInflater mInflater;

    public OfficeNewsListAdapter(Context context, List<OfficeNewsListItemBean> listData) {
        this.context = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to lie between 0 and 29 for this
        // count, so any bean's viewType must stay in that range.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the BaseAdapter default of 0, which is kept when the lookup throws, for
        // example for a position outside the list or a null list.
        int type = super.getItemViewType(position);
        try {
            type = listData.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position itself serves as the row id.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int itemType = getItemViewType(position);
        NewsListViewHolder viewHolder = null;
        if (view == null) {
            // 创建ViewHolder对象
            viewHolder = new NewsListViewHolder();
            // A spacer row gets a holder with every field null, since nothing is bound to it.
            switch (itemType) {
                case OfficeNewsListItemBean.VIEW_TYPE_LINE:
                    view = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case OfficeNewsListItemBean.VIEW_TYPE_NEWS:
                    /* 新闻文章 */
                    view = mInflater.inflate(R.layout.office_news_list_item, null);

                    viewHolder.checkedImage = (ImageView) view.findViewById(R.id.iv_checked);
                    viewHolder.rightContent = (LinearLayout) view.findViewById(R.id.ll_right_contnet);

                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
                    viewHolder.publisherText = (TextView) view.findViewById(R.id.tv_publisher);
                    viewHolder.publishDateText = (TextView) view.findViewById(R.id.tv_publish_date);

                    viewHolder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
                    viewHolder.specText = (TextView) view.findViewById(R.id.tv_spec);
                    break;
                default:
                    break;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (NewsListViewHolder) view.getTag();
        }

        // A null entry is returned as it was inflated or last bound.
        OfficeNewsListItemBean htb = listData.get(position);
        // 不为空时，设置界面数据
        if (htb == null) {
            return view;
        }
        // Data is bound only for type 2. Rows of any other type are returned as they were
        // inflated.
        if (itemType == 2) {// 设置文章数据

            // With 4 items, positions 0 to 2 show the divider and position 3 hides it. Both
            // branches are set so that recycled rows stay correct.
            if (position < listData.size() - 1) {
                // 分割线
                viewHolder.specText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.specText.setVisibility(View.GONE);
            }

            OfficeNewsInfoBean newsInfoBean = htb.info;
            if (newsInfoBean != null) {

                viewHolder.titleText.setText(newsInfoBean.getTitle());

                // The publisher falls back from author to origin. When both are empty, empty text
                // is set so that a recycled row does not keep another article's name.
                if (!TextUtils.isEmpty(newsInfoBean.getAuthor())) {// 设置作者信息
                    viewHolder.publisherText.setText(newsInfoBean.getAuthor());
                } else if (!TextUtils.isEmpty(newsInfoBean.getOrigin())) {
                    viewHolder.publisherText.setText(newsInfoBean.getOrigin());
                } else {
                    viewHolder.publisherText.setText("");
                }

                // 时间
                viewHolder.publishDateText.setText(newsInfoBean.getFormat_ctime());

                // 图片
                String image_url = newsInfoBean.getLogo_url();
                // Uses the loader's shared singleton, which has to be initialised before the first
                // row binds.
                ImageLoader.getInstance().displayImage(image_url, viewHolder.contentImage);
            }

        }
        return view;
    }

    /**
     * Holds the views of either row type, but only the news layout fills them.
     */
    public class NewsListViewHolder {
        public LinearLayout rightContent;

        public ImageView checkedImage;

        public TextView titleText;
        public TextView publisherText;
        public TextView publishDateText;

        public ImageView contentImage;
        public TextView specText;

    }

}
