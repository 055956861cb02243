/*
 * Builds one list row per booking in a day's schedule, showing its time range, the booker's name
 * and avatar, a description, a status label, and the booking's attached media. Each row holds an
 * audio strip for the first clip, a grid of images backed by
 * OfficeVenueMonthDetailAdapterImgAdapter, and a list of enclosures backed by
 * OfficeVenueMonthDetailAdapterEncloAdapter. Both child adapters are rebuilt on every bind. Taps
 * open ResourceHelper viewers or OfficeVenueMonthDetailDocWebActivity, and tapping the change
 * button passes the booking id to the OnClickListener given to the constructor. Because click
 * handlers cast the context to Activity, the adapter must be built with an Activity for those taps
 * to work.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueMonthDetailDocWebActivity;
import com.prilemex.office.bean.OfficeVenueMonthDayBean;
import com.prilemex.office.bean.OfficeVenueOrderItemAudioBean;
import com.prilemex.office.bean.OfficeVenueOrderItemEnclosureBean;
import com.prilemex.office.bean.OfficeVenueOrderItemImageBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueMonthDetailAdapter extends BaseAdapter{

    /**
     * Used to inflate rows and to build the child adapters, and cast to Activity inside click
     * handlers, so any other Context type makes those taps throw ClassCastException.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OfficeVenueMonthDayBean> mListData;
    private DisplayImageOptions imageOptions;
    /**
     * Receives the booking id when a row's change button is tapped. That button is only made
     * visible for status_type "2".
     */
    private OnClickListener onClickListener;

    public OfficeVenueMonthDetailAdapter(Context mContext, List<OfficeVenueMonthDayBean> mListData, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);
        // The same default avatar drawable is passed for all three slots; these options are used
        // only for the booker's avatar in getView.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mListData == null ? 0 : mListData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final MonthItemHolder holder;
        View view = null;
        // On first use the row is inflated and every child view is looked up once into a holder
        // stored as the view's tag, so recycled rows skip findViewById.
        if(convertView == null){
            holder = new MonthItemHolder();
            view = mInflater.inflate(R.layout.office_venue_detail_month_item_layout,null);
            holder.clockIcon = (ImageView)view.findViewById(R.id.office_venues_detail_month_item_clock);
            holder.time = (TextView)view.findViewById(R.id.office_venues_detail_month_item_time);
            holder.head = (CircularImageView) view.findViewById(R.id.office_venues_detail_month_item_head);
            holder.name = (TextView)view.findViewById(R.id.office_venues_detail_month_item_name);
            holder.status = (TextView)view.findViewById(R.id.office_venues_detail_month_item_status);
            holder.desc = (TextView)view.findViewById(R.id.office_venues_detail_month_item_desc);
            holder.modifyLayout = (LinearLayout)view.findViewById(R.id.office_venues_detail_month_item_ll_modify);
            holder.modify = (TextView) view.findViewById(R.id.office_venues_detail_month_item_modify);
            holder.change = (TextView)view.findViewById(R.id.office_venues_detail_month_item_change);
            holder.gridView = (GridView)view.findViewById(R.id.office_venues_detail_month_item_gridview);
            holder.listView  = (ListView)view.findViewById(R.id.office_venues_detail_month_item_listview);
            holder.audioLayout = (FrameLayout)view.findViewById(R.id.office_venues_detail_month_item_audio);
            holder.audioLength = (TextView)view.findViewById(R.id.txt_audio_length);
            view.setTag(holder);
        }else{
            holder = (MonthItemHolder) convertView.getTag();
            view = convertView;
        }

        // A null entry skips all binding below and returns the view as it is.
        final OfficeVenueMonthDayBean dayBean = mListData.get(position);

        if(dayBean != null){
            // Shows the two formatted times joined by " - ", e.g. "09:00 - 10:30" if those are the
            // formatted values.
            holder.time.setText(dayBean.getFormat_start_time()+" - "+dayBean.getFormat_end_time());
            holder.name.setText(dayBean.getUser_data().getName());
            holder.desc.setText(dayBean.getDescription());
            ImageLoader.getInstance().displayImage(dayBean.getUser_data().getLogo(),holder.head,imageOptions);
            // Every case sets the label, its background and the visibility of both modify and
            // change, because a recycled row would otherwise keep the previous booking's state.
            // For example, "2" hides modify and shows change, while "1" and "3" do the reverse.
            // Any other value leaves these four properties as the recycled row had them.
            switch (dayBean.getStatus_type()){
                case "1":
                    holder.status.setText("正常");
                    holder.modify.setText("正常");
                    holder.modify.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundColor(Color.parseColor("#3EB503"));
                    holder.change.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.status.setText("冲突");
                    holder.modify.setVisibility(View.GONE);
                    holder.status.setBackgroundColor(Color.parseColor("#EC6312"));
                    holder.change.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.status.setText("已取消");
                    holder.modify.setText("已取消");
                    holder.modify.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundColor(Color.parseColor("#FE8301"));
                    holder.change.setVisibility(View.GONE);
                    break;
            }

            // Only the first clip is used, both for the length text and for playback. The strip is
            // hidden when there are no clips so that a recycled row does not show a stale one.
            if(dayBean.getResource().getAudios() != null && dayBean.getResource().getAudios().size() != 0){
                holder.audioLength.setText(dayBean.getResource().getAudios().get(0).getTime());
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the first clip's URL; an empty string is passed as the third
                        // argument.
                        ResourceHelper.showAudioUrl((Activity)mContext, dayBean.getResource().getAudios().get(0).getUrl(), "");
                    }
                });
            }else{
                holder.audioLayout.setVisibility(View.GONE);
            }

            // A new image adapter is made on every bind. A null image list gives an empty grid,
            // because the child adapter counts null as zero.
            List<OfficeVenueOrderItemImageBean> imagesData = dayBean.getResource().getImages();
            OfficeVenueMonthDetailAdapterImgAdapter imgAdapter = new OfficeVenueMonthDetailAdapterImgAdapter(mContext,imagesData);
            holder.gridView.setAdapter(imgAdapter);

            // The URLs are copied into an array once, at bind time, and the click listener keeps
            // it. With three images, tapping the second cell opens the viewer at index 1 of a
            // three-entry array. The listener is set only when there are images.
            if(imagesData != null && imagesData.size() != 0){
                final String[] images = new String[imagesData.size()];
                for(int i=0;i<imagesData.size();i++){
                    images[i] = imagesData.get(i).getUrl();
                }

                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the viewer with all of this booking's images, starting at the
                        // cell that was tapped.
                        ResourceHelper.showImages((Activity)mContext, images, position);
                    }
                });
            }

            // Kept final so the click listener below can read entries by the tapped position. A
            // null list shows no rows, so no taps can reach the listener.
            final List<OfficeVenueOrderItemEnclosureBean> enclosures = dayBean.getResource().getEnclosures();
            OfficeVenueMonthDetailAdapterEncloAdapter encloAdapter = new OfficeVenueMonthDetailAdapterEncloAdapter(mContext,enclosures);
            holder.listView.setAdapter(encloAdapter);

            // A resource_type of "2" opens the video player with the entry's URL and name. Any
            // other type is treated as a document: with no view_url it is opened by resource id
            // through ResourceHelper, otherwise the web activity below loads view_url.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if(enclosures.get(position).getResource_type().equals("2")){
                        ResourceHelper.showVideoUrl((Activity)mContext,enclosures.get(position).getUrl(),enclosures.get(position).getName());
                    }else{
                        if (TextUtils.isEmpty(enclosures.get(position).getView_url())) {
                            ResourceHelper.showDocResource((Activity)mContext, enclosures.get(position).getResource_id());
                        }else {
                            // The web activity reads the "url" and "name" extras, so their keys
                            // must match there.
                            Intent intent = new Intent(mContext, OfficeVenueMonthDetailDocWebActivity.class);
                            intent.putExtra("url", enclosures.get(position).getView_url());
                            intent.putExtra("name", enclosures.get(position).getName());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

            // Wired on every bound row, but reachable only while change is visible, which is
            // status_type "2". The listener captures this row's dayBean, so a recycled row reports
            // the new booking's id.
            holder.change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(dayBean.getId());
                }
            });

        }
        return view;
    }

    /**
     * Caches the child views of one inflated row; stored as the row's tag and reused when
     * convertView comes back.
     */
    public class MonthItemHolder{
        public ImageView clockIcon;
        public TextView time;
        public CircularImageView head;
        public TextView name;
        public TextView status;
        public TextView desc;
        public LinearLayout modifyLayout;
        public TextView modify;
        public TextView change;
        public GridView gridView;
        public ListView listView;
        public FrameLayout audioLayout;
        public TextView audioLength;
    }

    /**
     * Callback for the change button; receives the booking id string exactly as the bean returns
     * it.
     */
    public interface OnClickListener{
        void onClick(String id);
    }

}
