/*
 * Serves as the launcher screen, with two buttons that lead to the demos. The video button hands a
 * fixed stream address to a helper that opens PlayerDemoActivity, and the audio button opens
 * AudioPlayerActivity. When it is destroyed, it logs the activity stack.
 */
package com.player.exo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.player.exo.player.PlayingType;

import unnamed.ActivityStack;
import unnamed.BaseToolbarActivity;
import unnamed.LogUtil;
import unnamed.VideoDetailHelper;

public class MainActivity extends BaseToolbarActivity {
    
    /**
     * Log tag built from the class, shared by this activity's log calls.
     */
    public static final String TAG = LogUtil.buildTag(MainActivity.class);
    /**
     * Set in initView; it stays null until then.
     */
    public TextView button = null;
    
    /**
     * Starts the given activity class with an explicit Intent from this context.
     */
    public final void startActivityOf(Class<? extends Activity> class_) {
        startActivity(new Intent(this, class_));
    }
    
    @Override
    public void initView() {
        button = (TextView) findViewById(R.id.activity_main_btn);
        // All three buttons share this activity as their click listener, so onClick tells them
        // apart by view id.
        button.setOnClickListener(this);
        findViewById(R.id.activity_main_btn_player).setOnClickListener(this);
        findViewById(R.id.activity_main_btn_audio).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        
        // A click on activity_main_btn matches neither branch and does nothing; only the player
        // and audio ids lead anywhere.
        if (id != R.id.activity_main_btn) {
            if (id == R.id.activity_main_btn_player) {
                VideoDetailHelper manager = new VideoDetailHelper();
                // Passes the target activity class, an empty string, a fixed m3u8 stream address
                // and PlayingType.UNLIVE to the helper, which starts the activity.
                manager.startPlayActivity(MainActivity.this, PlayerDemoActivity.class,
                        "", "http://media.example/tmeta/f95f76511e9df291a49140a426c4c219.m3u8?s=YOUR_SIGNATURE&c=971830&type=404&id=69902",
                        PlayingType.UNLIVE);
            } else if (id == R.id.activity_main_btn_audio) {
                startActivityOf(AudioPlayerActivity.class);
            }
        }
    }
    
    @Override
    public void dealloc() {
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.play_activity_main;
    }
    
    @Override
    public String getToolbarTitle() {
        return "ExoPlayer";
    }
    
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
    
    @Override
    public void initData() {
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the logged stack info reflects the state after the base
        // class's teardown.
        LogUtil.info(TAG, "main:onDestroy..." + ActivityStack.getInstance().getStackInfo());
    }
}
