/*
 * Stand-in for the preview screen of the picture selector module (com.luck.picture.lib2.ui), which is not served.
 * Own code written from this app's callers: swipes through the pictures of the "previewList" extra (a list of
 * LocalMedia, by path or address), starting at "position"; a tap closes it.
 */
package com.luck.picture.lib2.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib2.widget.PreviewViewPager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseActivity extends Activity {

    private final List<LocalMedia> mItems = new ArrayList<>();
    private TextView mTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object list = getIntent().getSerializableExtra("previewList");
        if (list instanceof List) {
            for (Object item : (List<Object>) list) {
                if (item instanceof LocalMedia) {
                    mItems.add((LocalMedia) item);
                }
            }
        }
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        PreviewViewPager pager = new PreviewViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        root.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(PictureBrowseActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String source = mItems.get(index).getPath();
                if (source == null) {
                    source = mItems.get(index).getUrl();
                }
                Glide.with(PictureBrowseActivity.this).load(source).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                updateTitle(index);
            }
        });
        if (position >= 0 && position < mItems.size()) {
            pager.setCurrentItem(position, false);
        }
        updateTitle(pager.getCurrentItem());
    }

    private void updateTitle(int index) {
        mTitle.setText(mItems.isEmpty() ? "" : (index + 1) + "/" + mItems.size());
    }
}
