/*
 * Browses a list of LocalMediaVideo items full screen, one PictureVideoFragment per page. The list
 * arrives as the serializable "previewList" extra and the start page as "position". The title
 * shows "current/total" and follows page changes. Page fragments are cached by index in a list
 * shared with the inner adapter. onResult sends the chosen media out through EventBus, and
 * onDestroy releases the sound pool, the animation and any EventBus registration. isImmersive,
 * clickVideo, previewTopBgColor, isCompress and mContext come from BaseActivity6.
 */
package com.prilemex.teach.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib2.R;
import com.luck.picture.lib2.widget.PreviewViewPager;
import com.prilemex.teach.bean.EventEntity;
import com.prilemex.teach.bean.LocalMediaVideo;
import com.yalantis.ucrop.dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity6;
import org.greenrobot.eventbus.EventBus;
import android.view.animation.AnimationUtils;
import unnamed.PictureVideoFragment;
import unnamed.StatusBarUtil;
import unnamed.StatusBarUtils;

public class PictureViedeosBrowseActivity extends BaseActivity6 implements View.OnClickListener, Animation.AnimationListener {
    protected TextView backButton;
    /**
     * Replaced in onCreate by the intent extra. Without that extra the field becomes null, and the
     * size and get calls on it fail.
     */
    private List<LocalMediaVideo> previewList = new ArrayList<>();
    private PreviewViewPager previewPager;
    private int currentPosition;
    /**
     * Sparse cache indexed by page position. A null slot means that page has not been created yet.
     */
    private List<PictureVideoFragment> fragments = new ArrayList<>();
    private VideoPagerAdapter pagerAdapter;
    protected TextView titleText;
    private Animation enterAnimation;
    private SweetAlertDialog alertDialog;
    protected RelativeLayout titleBar;
    public SoundPool soundPool;
    public int soundId;


    /**
     * Closes with the slide-out exit animation; the 0 means no enter animation for the screen
     * shown next.
     */
    public void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    private void initPreview() {
        // For example, currentPosition 2 with 5 items shows "3/5".
        titleText.setText((currentPosition + 1) + "/" + previewList.size());
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        previewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the start page exists when it is selected.
        previewPager.setCurrentItem(currentPosition);
    }

    private void showLoadingDialog(String message) {
        // Skipped while finishing, so no dialog is attached to a closing window. Each call
        // replaces the stored dialog reference.
        if (!isFinishing()) {
            alertDialog = new SweetAlertDialog(this);
            alertDialog.setTitleText(message);
            alertDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.picture_left_back) {
            // Finishes without the slide-out animation that closeActivity adds.
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_browse);
        if (isImmersive) {
            StatusBarUtils.setDarkStatusBar(this, false);
        }
        if (clickVideo) {
            if (soundPool == null) {
                // One stream on the alarm channel, created only when clickVideo is set and no pool
                // exists yet. The loaded sound id is kept in soundId, and onDestroy releases the
                // pool.
                soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
                soundId = soundPool.load(mContext, R.raw.music, 1);
            }
        }
        titleBar = findViewById(R.id.rl_title);
        backButton = findViewById(R.id.picture_left_back);
        previewPager = findViewById(R.id.preview_pager);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.picture_title);
        titleBar.setBackgroundColor(previewTopBgColor);
        StatusBarUtil.setStatusBarColor2(this, previewTopBgColor);
        // Gets a listener here, and onDestroy cancels and clears it.
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
        enterAnimation.setAnimationListener(this);
        // Unchecked cast: the extra must be a serializable List of LocalMediaVideo.
        previewList = (List<LocalMediaVideo>) getIntent().getSerializableExtra("previewList");
        currentPosition = getIntent().getIntExtra("position", 0);
        initPreview();
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the pager so the title and position always
                // agree.
                titleText.setText((position + 1) + "/" + previewList.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, because EventBus's unregister of an unregistered
        // subscriber only logs a warning.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != enterAnimation) {
            enterAnimation.cancel();
            enterAnimation = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Copies the items into a new list and posts it in an EventEntity with code 2775. If
     * isCompress is false, the screen closes with the slide-out animation. Otherwise it stays open
     * behind a loading dialog.
     */
    public void onResult(List<LocalMediaVideo> images) {
        List<LocalMediaVideo> selectImages = new ArrayList<>();
        for (LocalMediaVideo media : images) {
            selectImages.add(media);
        }
        EventEntity obj = new EventEntity(2775, selectImages);
        EventBus.getDefault().post(obj);
        if (!isCompress) {
            finish();
            overridePendingTransition(0, R.anim.slide_bottom_out);
        } else {
            showLoadingDialog(getString(R.string.picture_please));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Serves pages from the shared fragments cache. The page count is always the size of
     * previewList.
     */
    public class VideoPagerAdapter extends FragmentPagerAdapter {


        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
           // Returns the cached fragment when the slot exists and is filled.
           if (fragments.size() > position) {
                PictureVideoFragment fragment = fragments.get(position);
                if (null != fragment) {
                    return fragment;
                }
            }

            // Pads with nulls until the index exists. For example, a first request for position 3
            // on an empty cache adds four nulls, for indices 0 to 3, before slot 3 is set.
            while (position >= fragments.size()) {
                fragments.add(null);
            }
            // Passes the item's path and key path, its position, true, an empty string and the
            // whole list.
            PictureVideoFragment fragment = PictureVideoFragment.newInstance(previewList.get(position).getPath(),previewList.get(position).getKeyPath(), position,
                    true, "", previewList);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return previewList.size();
        }
    }
}
