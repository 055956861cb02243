/*
 * Shows audio in a tab screen whose controller holds a single AudioListFragment tab, titled
 * "audio" with an up button. Its lifecycle hooks, click handler and tab-change callback do
 * nothing.
 */
package com.player.exo;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.library.greendroid.widget.MyFragmentTabHost;

import unnamed.BaseTabActivity;
import unnamed.FragmentBuilder;
import unnamed.FragmentTabController;

public class AudioPlayerActivity extends BaseTabActivity implements MyFragmentTabHost.OnChanagedListener {

    @Override
    public FragmentBuilder initTab() {
        // Builds the tab controller on the support fragment manager inside the activity_parent_id
        // view, adds the one AudioListFragment tab, and registers this activity for tab changes.
        return new FragmentTabController.Builder(this, getSupportFragmentManager(), findViewById(R.id.activity_parent_id))
                .addTab(AudioListFragment.class,"first","first",0)
                .setChangedListener(this).build();
    }

    @Override
    public void dealloc() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_audio_player;
    }

    @Override
    public String getToolbarTitle() {
        return "audio";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Registered as the change listener in initTab, but empty, so a tab change sets up nothing on
     * the new fragment.
     */
    @Override
    public void onChanaged(Fragment fragment) {
    }
}
