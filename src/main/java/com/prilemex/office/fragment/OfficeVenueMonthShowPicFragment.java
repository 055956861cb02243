/*
 * Shows one picture full-size: the image URL from the host activity's "url" intent extra is loaded
 * into the view with Universal Image Loader, using the default avatar drawable as its fallback
 * images.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;

import unnamed.BaseFragment2;
import unnamed.ImageLoaderHelper;

public class OfficeVenueMonthShowPicFragment extends BaseFragment2 {
    private DisplayImageOptions imageOptions;
    private ImageView imageView;
    private String url;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_month_show_pic;
    }

    @Override
    public void initData() {
        int defaultAvatar = R.drawable.default_avatar;
        // The same default avatar is passed for all three image slots, so loading, empty and
        // failed states look alike.
        imageOptions = ImageLoaderHelper.createScaledOptions(
                defaultAvatar,
                defaultAvatar,
                defaultAvatar);
        url= getActivity().getIntent().getStringExtra("url");
        // initView must have assigned imageView before this runs.
        ImageLoader.getInstance().displayImage(url,imageView,imageOptions);
    }

    @Override
    public void initView(View view) {
        imageView = (ImageView) view.findViewById(R.id.fragment_office_venue_month_show_img);
    }


}
