/*
 * Renders the goods detail rows of the student wealth center in a plain list adapter. Each row
 * shows the price, name, exchanged count, limit text, an optional book detail block, a
 * description, a rotating image banner and the currency icon. getView reuses inflated rows through
 * a ViewHolder kept in the view tag. It collects image URLs from the row's resources, feeds them
 * to the banner, and shows the first one in the content image view. The shared fields imageUrls
 * and ss are overwritten on each bind, so they describe only the last row that was bound, while
 * each banner click uses its own copy.
 */
package com.prilemex.teach.adapter;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerClickListener;
import unnamed.LogUtil;
import unnamed.RoleFlags;

/**
 * 学生财富中心商品详情适配器
 **/
public class TeachStWealthGoodsDetailAdapter extends BaseAdapter {

    /**
     * Cast to Activity when a banner image is tapped, so the adapter must be built with an
     * Activity context.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null: getCount then reports zero, while getItem and getView index it directly and
     * expect positions within its size.
     */
    public List<TeachStudentWealthUserGoodsListBean> goodsList;
    /**
     * Replaced with a new list on every getView call, so after binding it holds only the last
     * bound row's image URLs.
     */
    public List<String> imageUrls;
    /**
     * Holds the image URLs of the most recently bound row that had images. Each banner click
     * handler reads its own row's URLs instead.
     */
    public String[] ss;

    /**
     * The list is kept by reference, so later changes to it show up after the host refreshes the
     * adapter.
     */
    public TeachStWealthGoodsDetailAdapter(Context context, List<TeachStudentWealthUserGoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh list for each row keeps URLs from a previously bound row out of this one.
        imageUrls = new ArrayList<>();
        // Inflation and view lookups happen only for a new row; a recycled row takes its cached
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.teach_wealth_st_center_goods_details, null);
            viewHolder.banner = (Banner) convertView.findViewById(R.id.banner_goods_detail);
            viewHolder.currencyIcon = (ImageView) convertView.findViewById(R.id.iv_currency_kind);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.abstractView = (TextView) convertView.findViewById(R.id.tv_abstract);
            viewHolder.exchangedView = (TextView) convertView.findViewById(R.id.tv_already_exchange);
            viewHolder.remainingView = (TextView) convertView.findViewById(R.id.tv_remaining);
            viewHolder.limitView = (TextView) convertView.findViewById(R.id.tv_limit_count);
            viewHolder.bookNameView = (TextView) convertView.findViewById(R.id.tv_book_name);
            viewHolder.openBookView = (TextView) convertView.findViewById(R.id.tv_open_book);
            viewHolder.versionView = (TextView) convertView.findViewById(R.id.tv_version);
            viewHolder.publishHouseView = (TextView) convertView.findViewById(R.id.tv_publish_house);
            viewHolder.depositView = (TextView) convertView.findViewById(R.id.tv_deposit);
            viewHolder.contentImageView = (ImageView) convertView.findViewById(R.id.iv_content);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeachStudentWealthUserGoodsListBean bean = goodsList.get(position);
        viewHolder.priceView.setText(bean.price + "");
        viewHolder.abstractView.setText(bean.name);
        viewHolder.exchangedView.setText("已兑" + bean.already_against_count + "件");
        // Cleared on each bind so a recycled row does not keep an old value.
        viewHolder.remainingView.setText("");
        viewHolder.limitView.setText("每人只能限兑" + bean.limit_count + "件，" + bean.requirement_desc);//限量，资格 todo
        // The book fields are filled only while ll_content is visible, and this adapter never
        // changes that visibility itself.
        if (viewHolder.contentLayout.getVisibility() == View.VISIBLE) {
            viewHolder.bookNameView.setText("《" + bean.name + "》");
            viewHolder.openBookView.setText(bean.price + "");//todo 开本字段
            viewHolder.versionView.setText(bean.price + "");//todo 版本字段
            viewHolder.publishHouseView.setText(bean.price + "");//todo 出版社字段
            viewHolder.depositView.setText(bean.price + "");//todo 库存字段
        }
        viewHolder.contentView.setText(bean.abstractX);
        List<TeachStudentWealthUserGoodsListBean.ResourceListBean> resourceList = bean.resource_list;
        // Only resources of type 1 are gathered as images; a null or empty list leaves imageUrls
        // empty.
        if (resourceList != null && resourceList.size() > 0) {
            for (TeachStudentWealthUserGoodsListBean.ResourceListBean resourceBean : bean.resource_list) {
                if (resourceBean.type == 1) {
                    imageUrls.add(resourceBean.url);
                }
            }
        }
        Banner banner = viewHolder.banner;
        // The banner is configured and started only when at least one image URL was found.
        if (imageUrls != null && imageUrls.size() > 0) {
            //设置banner样式
            banner.setBannerStyle(2);
            //设置图片集合
            banner.setImages(imageUrls);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Glide is tied to the adapter's own context rather than the context the
                    // banner passes in.
                    Glide.with(TeachStWealthGoodsDetailAdapter.this.context)
                            .load(path)
                            .into(imageView);
                }
            });
            //设置是否自动轮播（不设置则默认自动）
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
            // The first banner image is also shown in the content image view below the banner.
            Picasso.with(context).load(imageUrls.get(0)).into(viewHolder.contentImageView);
            // ss is refreshed only for rows that have images, so a row without images leaves the
            // previous row's array in place.
            ss = new String[imageUrls.size()];
            ss = imageUrls.toArray(ss);
        }
        // The currency icon comes from a shared value and is loaded only when that URL is
        // non-empty.
        if (!TextUtils.isEmpty(RoleFlags.currencyIconUrl)) {
            Picasso.with(context).load(RoleFlags.currencyIconUrl).into(viewHolder.currencyIcon);
        }

        // Snapshot of this row's URLs in a final array, so the click handler keeps this row's
        // images even after later binds replace imageUrls; it is empty when the row has none.
        final String[] rowImages = imageUrls.toArray(new String[imageUrls.size()]);
        //设置点击事件，position为图片的位置
        banner.setOnBannerListener(new BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                LogUtil.debug("tgwlist1", "banner" + position);
                // The banner's position is used as the index into rowImages, which opens the
                // viewer on the tapped image.
                ResourceHelper.showImages((Activity) context, rowImages, position);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that scrolling does not repeat findViewById lookups.
     */
    public class ViewHolder {
        public Banner banner;
        public ImageView currencyIcon;
        public TextView priceView;
        public TextView abstractView;
        public TextView exchangedView;
        public TextView remainingView;
        public TextView limitView;
        public TextView bookNameView;
        public TextView openBookView;
        public TextView versionView;
        public TextView publishHouseView;
        public TextView depositView;
        public ImageView contentImageView;
        public TextView contentView;
        public LinearLayout contentLayout;
    }
}
