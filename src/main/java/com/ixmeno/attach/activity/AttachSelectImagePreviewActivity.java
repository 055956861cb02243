/*
 * Shows a swipeable full-screen preview of images and lets the user tick each one in or out of the
 * shared selection held by the ImageSelectorConfig singleton. onCreate binds the views first, then
 * initData reads the image list and start position from the intent. If no list was passed, an
 * ImageDataLoader is started and onImagesLoaded fills the pager from the first loaded folder
 * instead. The page listener keeps mCurrentPosition, the check box and the "n/total" counter in
 * step. The activity registers as a selection listener so the confirm button label follows the
 * selected count, and it unregisters in onDestroy.
 */
package com.ixmeno.attach.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixmeno.attach.R;
import com.ixmeno.attach.util.selectimagevideo.ImageFolder;
import com.ixmeno.attach.util.selectimagevideo.ImageItem;
import com.ixmeno.attach.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePreviewAdapter;
import unnamed.ImageSelectorConfig;
import unnamed.ToastUtil;
import unnamed.ImageDataLoader;
import androidx.fragment.app.FragmentActivity;

public class AttachSelectImagePreviewActivity extends FragmentActivity implements ImageDataLoader.Callback, ImageSelectorConfig.OnImageSelectedListener {


    public ViewPagerFixed viewPager;

    public ImageView backButton;

    public TextView countView;

    public Button okButton;

    public CheckBox checkBox;

    public ImageSelectorConfig imagePicker;
    /**
     * Taken from the config's getSelectedItems and read only for the limit check before a new
     * tick.
     */
    public ArrayList<ImageItem> selectedImages;
    public ArrayList<ImageItem> mImageItems;
    public ImagePreviewAdapter adapter;
    /**
     * Index into mImageItems of the page on screen; starts from the "selected_image_position"
     * extra (default 0) and is then updated by onPageSelected.
     */
    public int mCurrentPosition = 0;

    /**
     * Must run after initView, since it writes to viewPager, checkBox and countView.
     */
    public final void initData() {
        imagePicker = ImageSelectorConfig.getInstance();
        selectedImages = imagePicker.getSelectedItems();
        imagePicker.addOnImageSelectedListener(this);
        mImageItems = new ArrayList<>();
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        // The empty list made above is replaced here, and becomes null when the extra is absent,
        // which selects the loader branch below.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");

        if (mImageItems != null) {
            adapter = new ImagePreviewAdapter(this, mImageItems);
            viewPager.setAdapter(adapter);
            // Passing false jumps to the start page without a scroll animation.
            viewPager.setCurrentItem(mCurrentPosition, false);
            //刷新确认按钮状态
            onImageSelected(0, null, false);
            // The start position has to lie inside the list.
            ImageItem item = mImageItems.get(mCurrentPosition);
            boolean isSelected = imagePicker.isSelected(item);
            checkBox.setChecked(isSelected);
            // The counter is 1-based: position 3 in a 10-item list reads "4/10".
            countView.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
        } else {
            /**
             * 如果传递过来的ImageSet为空，则主动去获取相册图片
             */
            new ImageDataLoader(this, null, this);
        }
    }

    public final void initView() {
        viewPager = (ViewPagerFixed) findViewById(R.id.attach_select_image_preview_viewpager);
        backButton = (ImageView) findViewById(R.id.attach_select_image_preview_back);
        countView = (TextView) findViewById(R.id.attach_select_image_preview_count);
        okButton = (Button) findViewById(R.id.attach_select_image_preview_ok);
        checkBox = (CheckBox) findViewById(R.id.attach_select_image_preview_check);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only closes the preview; each tick has already been handed to the config through
        // updateSelection.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //当前被选中的Item序号
            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
                ImageItem item = mImageItems.get(mCurrentPosition);
                boolean isSelected = imagePicker.isSelected(item);
                checkBox.setChecked(isSelected);
                countView.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
            }
        });


        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageItem imageItem = mImageItems.get(mCurrentPosition);
                int maxSelectLimit = imagePicker.getMaxCount();
                // Only a fresh tick on a full selection is refused: with a limit of 9 and 9
                // already selected, a tenth tick is undone and the config is left untouched, while
                // unticking always goes through to updateSelection.
                if (checkBox.isChecked() && selectedImages.size() >= maxSelectLimit) {
                    ToastUtil.show(AttachSelectImagePreviewActivity.this, "最多选择" + maxSelectLimit + "张图片");
                    checkBox.setChecked(false);
                } else {
                    imagePicker.updateSelection(mCurrentPosition, imageItem, checkBox.isChecked());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_select_image_preview);
        // initView must come before initData, which uses the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (imagePicker != null) {
            // Undoes the registration made in initData, so the shared config no longer calls into
            // this activity after it is destroyed.
            imagePicker.removeOnImageSelectedListener(this);
        }
        super.onDestroy();
    }


    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        if (imagePicker.getSelectedCount() > 0) {
            okButton.setText("确认" + "(" + imagePicker.getSelectedCount() + "/" + imagePicker.getMaxCount() + ")");
            okButton.setEnabled(true);
        } else {
            ToastUtil.show(this, "请选择至少一张图片");
            okButton.setText("确认");
            okButton.setEnabled(false);
        }
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        imagePicker.setImageFolders(imageFolders);
        mImageItems = imagePicker.getImageFolders().get(0).images;
        adapter = new ImagePreviewAdapter(this, mImageItems);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mCurrentPosition, false);
        //刷新确认按钮状态
        onImageSelected(0, null, false);
        ImageItem item = mImageItems.get(mCurrentPosition);
        boolean isSelected = imagePicker.isSelected(item);
        checkBox.setChecked(isSelected);
        countView.setText((mCurrentPosition + 1) + "/" + mImageItems.size());

    }
}
