/*
 * Previews the videos passed in the intent one page at a time and ticks each into the shared
 * VideoRepository selection. It refuses files over 300 MB and ticks beyond the repository's
 * maximum. initView binds the views and listeners, then initData registers as a select listener,
 * fills the pager from "extra_video_items" starting at "selected_video_position", and syncs the
 * check box, counter and confirm button. There is no loader fallback, so the list extra must be
 * present. The listener is removed from the repository on destroy.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixmeno.attach.R;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;
import com.ixmeno.attach.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.VideoPagerAdapter;
import unnamed.VideoRepository;
import unnamed.ToastUtil;

public class AttachSelectVideoPreviewActivity extends Activity implements VideoRepository.OnVideoSelectListener {


    public ViewPagerFixed viewPager;

    public ImageView backButton;

    public TextView countView;

    public Button okButton;

    public CheckBox checkBox;

    public VideoRepository videoPicker;
    public ArrayList<VideoItem> selectedVideos;
    public ArrayList<VideoItem> mVideoItems;
    public VideoPagerAdapter adapter;
    /**
     * Index into mVideoItems of the page on screen, updated by onPageSelected.
     */
    public int mCurrentPosition = 0;

    /**
     * Must run after initView, since it uses the pager, check box and counter.
     */
    public final void initData() {
        videoPicker = VideoRepository.getInstance();
        videoPicker.addOnVideoSelectedListener(this);
        selectedVideos = videoPicker.getSelectedVideos();
        mVideoItems = (ArrayList<VideoItem>) getIntent().getSerializableExtra("extra_video_items");
        mCurrentPosition = getIntent().getIntExtra("selected_video_position", 0);
        adapter = new VideoPagerAdapter(this, mVideoItems);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mCurrentPosition, false);
        // Passes no item just to refresh the confirm button from the repository's current count.
        onVideoSelected(0, null, false);
        VideoItem videoItem = mVideoItems.get(mCurrentPosition);
        checkBox.setChecked(videoPicker.isSelected(videoItem));
        // The counter is 1-based: position 0 of 5 reads "1/5".
        countView.setText((mCurrentPosition + 1) + "/" + mVideoItems.size());
    }

    public final void initView() {
        viewPager = (ViewPagerFixed) findViewById(R.id.attach_select_video_preview_viewpager);
        backButton = (ImageView) findViewById(R.id.attach_select_video_preview_back);
        countView = (TextView) findViewById(R.id.attach_select_video_preview_count);
        okButton = (Button) findViewById(R.id.attach_select_video_preview_ok);
        checkBox = (CheckBox) findViewById(R.id.attach_select_video_preview_check);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
                VideoItem videoItem = mVideoItems.get(mCurrentPosition);
                checkBox.setChecked(videoPicker.isSelected(videoItem));
                countView.setText((mCurrentPosition + 1) + "/" + mVideoItems.size());
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoItem videoItem = mVideoItems.get(mCurrentPosition);
                //视频大小(MB)，超过300M不允许选中
                float fileSize = Float.parseFloat(convertFileSize(videoItem.size).replaceAll("MB", "").trim());
                // Only a fresh tick is checked, and the test is strict, so a file of exactly 300
                // MB passes.
                if (checkBox.isChecked() && fileSize > 300) {
                    ToastUtil.show(AttachSelectVideoPreviewActivity.this, "视频大小请不要超过300M");
                    checkBox.setChecked(false);
                } else {
                    int maxSelectLimit = videoPicker.getMaxCount();
                    // A fresh tick on a full selection is undone and the repository is left
                    // untouched; unticking always reaches updateSelection.
                    if (checkBox.isChecked() && selectedVideos.size() >= maxSelectLimit) {
                        ToastUtil.show(AttachSelectVideoPreviewActivity.this, "最多选择" + maxSelectLimit + "张图片");
                        checkBox.setChecked(false);
                    } else {
                        videoPicker.updateSelection(mCurrentPosition, videoItem, checkBox.isChecked());
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_select_video_preview);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (videoPicker != null) {
            // Takes this activity out of the repository's listeners collection, undoing
            // addOnVideoSelectedListener from initData.
            videoPicker.listeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void onVideoSelected(int position, VideoItem item, boolean isAdd) {
        if (videoPicker.getSelectedCount() > 0) {
            okButton.setText("确认" + "(" + videoPicker.getSelectedCount() + "/" + videoPicker.getMaxCount() + ")");
            okButton.setEnabled(true);
        } else {
            ToastUtil.show(this, "请选择至少一个视频");
            okButton.setText("确认");
            okButton.setEnabled(false);
        }
    }

    /**
     * Uses 1024*1024 bytes per MB and keeps one decimal up to 100 MB and none above: 52428800
     * bytes gives "50.0 MB", 209715200 gives "200 MB". Locale.US keeps '.' as the decimal
     * separator, which the parse in the check-box handler relies on.
     */
    public static String convertFileSize(long sizeByte) {
        // Casting to float before dividing keeps fractions: 524288 bytes gives 0.5 instead of the
        // 0 that integer division would give.
        float sizeMB = (float) sizeByte / (1024 * 1024);
        String pattern = "%.1f MB";
        if (sizeMB > 100) {
            pattern = "%.0f MB";
        }
        return String.format(Locale.US, pattern, sizeMB);
    }
}
