/*
 * Hosts VideoSelectFragment and returns the videos it reports once selectDone is called.
 * getSelectedVideos replaces the held list. selectDone refuses a null or empty list with a toast;
 * otherwise it returns the list under "extra_result_items" with RESULT_OK and closes.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectDoneListener;
import unnamed.BaseFragmentActivity;
import unnamed.VideoSelectCallback;
import unnamed.VideoSelectFragment;
import unnamed.ToastUtil;

public class AttachSelectLocalVideoActivity extends BaseFragmentActivity implements VideoSelectCallback, SelectDoneListener {

    /**
     * Starts empty, so selectDone sees size 0 rather than null before any callback.
     */
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();

    @Override
    public void initData() {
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
        return "选择视频";
    }

    @Override
    public void getSelectedVideos(ArrayList<VideoItem> selectedVideos) {
        this.selectedVideos = selectedVideos;
    }


    @Override
    public void dealloc() {
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void selectDone() {
        // The null check covers a callback that handed over null.
        if (selectedVideos == null || selectedVideos.size() == 0) {
            ToastUtil.show(this, "请选择视频");
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", selectedVideos);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(VideoSelectFragment.class);
        return list;
    }
}
