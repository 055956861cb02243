/*
 * Lists attached resources and picks a row layout from each resource's type: 1 uses the image
 * layout, 2 the video layout, 3 the audio layout, and any other value the document layout. getView
 * inflates a layout and caches its children in a holder once per recycled view. initData then
 * loads images through ImageLoader and attaches click handlers that call ResourceHelper or hand
 * the tap to VoicePlayer2. Every handler casts the context to Activity, so the adapter must be
 * built with one.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VoicePlayer2;

public class OfficeResourceAdapter extends BaseAdapter {
    private List<ResourceInfoNewTBean> listData;
    private LayoutInflater mInflater = null;
    private Context mContext;
    public class OfficeResourceViewHolder {
        public ImageView coverIv;
        public ImageView iconIv;
        public TextView fileNameTv;
        public View coverView;
    }
    public OfficeResourceAdapter(Context context, List<ResourceInfoNewTBean> listData) {
        this.mContext = context;
        this.listData = listData;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values in 0 to 4. Types 0 and 4 share the document layout
        // through the default case, while a type of 5 or more breaks recycling.
        return 5;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return listData.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OfficeResourceViewHolder holder;
        int type = getItemViewType(position);

        // Views are recycled per type, so a reused view always carries the holder fields its type
        // needs.
        if (convertView == null) {
            holder = new OfficeResourceViewHolder();
            switch (type) {
                case 1:
                    convertView = mInflater.inflate(R.layout.office_resource_image, null);
                    holder.coverIv = convertView.findViewById(R.id.cover_iv);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.office_resource_video, null);
                    holder.coverIv = convertView.findViewById(R.id.cover_iv);
                    holder.iconIv = convertView.findViewById(R.id.icon_iv);
                    break;
                case 3:
                    convertView = mInflater.inflate(R.layout.office_resource_audio, null);
                    holder.coverIv = convertView.findViewById(R.id.cover_iv);
                    break;
                // Any type other than 1, 2 or 3 lands here. The cover is held as a plain View
                // found by the cover id.
                default:
                    convertView = mInflater.inflate(R.layout.office_resource_document, null);
                    holder.fileNameTv = convertView.findViewById(R.id.tv_file_name);
                    holder.coverView = convertView.findViewById(R.id.cover_iv);
                    break;
            }
            convertView.setTag(holder);
        }else {
            holder = (OfficeResourceViewHolder) convertView.getTag();
        }
        final ResourceInfoNewTBean resource = listData.get(position);
        initData(holder, resource, type, position);
        return convertView;
    }

    private void initData(OfficeResourceViewHolder holder, final ResourceInfoNewTBean resource, int type, final int position) {
        switch (type) {
            case 1 :
                ImageLoader.getInstance().displayImage(resource.getUrl(), holder.coverIv);
                // The array takes only the image resources' urls, so the start index is the
                // tapped image's place among images; for example, in [document, image, image],
                // tapping position 2 opens index 1.
                final List<String> imageUrls = new ArrayList<>();
                int index = 0;
                // The whole list is scanned on every bind of an image row, so the URL array always
                // reflects the current list.
                for (int i = 0; i < listData.size(); i++){
                    if (listData.get(i).getType() == 1) {
                        if (i == position) index = imageUrls.size();
                        imageUrls.add(listData.get(i).getUrl());
                    }
                }
                final String[] urls = imageUrls.toArray(new String[0]);
                final int startIndex = index;
                holder.coverIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResourceHelper.showImages((Activity) mContext, urls, startIndex);
                    }
                });
                break;
            case 2 :
                ImageLoader.getInstance().displayImage(resource.getFace(), holder.coverIv);
                final String url = resource.getUrl();
                // Both values are captured at bind time. A flag of 0 makes a tap show a toast
                // instead of opening the player.
                final int transcode_flag = resource.getTranscode_flag();
                holder.coverIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (transcode_flag == 0) {//0转码中
                            Toast.makeText(mContext, "视频转码中", Toast.LENGTH_SHORT).show();
                        } else {
                            ResourceHelper.showVideoUrl((Activity) mContext,url, "视频播放");
                        }
                    }
                });
                // The icon repeats the cover's handler, so tapping either one behaves the same.
                holder.iconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (transcode_flag == 0) {//0转码中
                            Toast.makeText(mContext, "视频转码中", Toast.LENGTH_SHORT).show();
                        } else {
                            ResourceHelper.showVideoUrl((Activity) mContext, url, "视频播放");
                        }
                    }
                });
                break;
            case 3 :
                // A VoicePlayer2 built from the resource URL becomes the cover's click handler,
                // replaced on each bind.
                holder.coverIv.setOnClickListener(new VoicePlayer2(resource.getUrl(), holder.coverIv, (Activity) mContext));
                break;
            default:
                holder.fileNameTv.setText(resource.getName());
                // Each tap creates a new ResourceHelper and requests the directory detail for this
                // resource's id, passing false as the second argument.
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResourceHelper resourceHelper = new ResourceHelper((Activity) mContext);
                        resourceHelper.showDirectoryDetail(resource.getId(), false);
                    }
                });
                break;
        }
    }
}
