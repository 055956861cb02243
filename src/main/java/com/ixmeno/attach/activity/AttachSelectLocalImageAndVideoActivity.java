/*
 * Hosts AttachSelectFragment and collects image and video picks through the two select callbacks,
 * then returns both lists when selectDone is called. initData reads the limit ("limit_nr", default
 * 9) and the "type" extra, then starts with empty lists that the callbacks replace wholesale.
 * selectDone checks the combined count against the limit before putting both lists into the result
 * intent.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.ixmeno.attach.util.selectimagevideo.ImageItem;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectDoneListener;
import unnamed.BaseFragmentActivity;
import unnamed.LogUtil;
import unnamed.VideoSelectCallback;
import unnamed.AttachSelectFragment;
import unnamed.ImageSelectCallback;

public class AttachSelectLocalImageAndVideoActivity extends BaseFragmentActivity implements ImageSelectCallback, VideoSelectCallback, SelectDoneListener {

    public ArrayList<ImageItem> selectedImages;
    public ArrayList<VideoItem> selectedVideos;
    public int mediaType = 0;
    /**
     * Upper bound on images plus videos together; initParam resets it to 9 before reading the
     * extras.
     */
    public long limitNr = 9;

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(AttachSelectFragment.class);
        return list;
    }

    @Override
    public void initData() {
        initParam();
        // Created after initParam and left empty until a fragment callback replaces them, so
        // confirming an untouched screen returns two empty lists.
        selectedImages = new ArrayList<>();
        selectedVideos = new ArrayList<>();
    }


    public final void initParam() {
        limitNr = 9;
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keeps 9 when the extra is absent; Bundle.getLong also falls back to the default when
            // the key holds a value of another type.
            limitNr = bundle.getLong("limit_nr", limitNr);
            mediaType = bundle.getInt("type", 0);
        }
    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        // Used when the "title" extra is missing or empty.
        return "本地文件";
    }

    @Override
    public void getSelectedVideos(ArrayList<VideoItem> selectedVideos) {
        // Keeps the list passed in rather than a copy, so later changes the caller makes to it are
        // seen here.
        this.selectedVideos = selectedVideos;
    }

    @Override
    public void getSelectedImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    @Override
    public void dealloc() {
    }


    @Override
    public void selectDone() {
        // The limit applies to the sum: with limitNr 9, 5 images plus 5 videos (10) are refused
        // with a toast and the screen stays open, while exactly 9 passes.
        if ((selectedImages.size() + selectedVideos.size()) > limitNr) {
            LogUtil.showToast(getContext(), "最多选择" + limitNr + "个");
            return;
        }
        Intent intent = new Intent();
        // Images go back under "extra_image_items" and videos under "extra_result_items".
        intent.putExtra("extra_image_items", selectedImages);
        intent.putExtra("extra_result_items", selectedVideos);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
