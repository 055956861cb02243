/*
 * Hosts a single CourseDetailFragment2 and relays video player events to it: orientation,
 * duration, progress and playback-state calls each reach getFragment() only if that fragment
 * implements the matching listener. Orientation changes also hide the toolbar in landscape and
 * record isLandscape, which onKeyDown uses to turn Back in landscape into a player release instead
 * of the default handling.
 */
package com.prilemex.task.activity;

import android.content.res.Configuration;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.player.exo.utils.OrientationDetector;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseDetailFragment2;
import unnamed.DurationListener;
import unnamed.OrientationListener;
import unnamed.PlaybackStateListener;
import unnamed.ProgressListener;

public class WeiKeDetailActivity extends BaseFragmentActivity implements OrientationListener, DurationListener, ProgressListener , PlaybackStateListener {

    public static final String ARG_WEIKE_ID = "ARG_WEIKE_ID";

    /**
     * Set only by onScreenOrientation; true while the last reported direction was LANDSCAPE.
     */
    public boolean isLandscape = false;

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        // A single fragment class is registered for this activity.
        List<Class> classes = new ArrayList<>();
        classes.add(CourseDetailFragment2.class);
        return classes;
    }

    /**
     * 横竖屏切换回调
     **/
    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {

        // The fragment is told first; then the toolbar is hidden for LANDSCAPE and shown for any
        // other direction.
        dispatchScreenOrientation(direction);

        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            setToolbarHide(true);
            isLandscape = true;
        } else {
            isLandscape = false;
            setToolbarHide(false);
        }
    }

    /**
     * Does nothing when getFragment() returns null or a fragment that is not an
     * OrientationListener; the other relays apply the same check for their own interface.
     */
    public final void dispatchScreenOrientation(OrientationDetector.Direction direction) {
        Fragment fragment = getFragment();
        if (fragment instanceof OrientationListener) {
            ((OrientationListener) fragment).onScreenOrientation(direction);
        }
    }

    @Override
    public void onDuration(int duration, int progress) {
        Fragment fragment = getFragment();
        if (fragment instanceof DurationListener) {
            ((DurationListener) fragment).onDuration(duration, progress);
        }
    }

    @Override
    public void onProgressChanged() {
        Fragment fragment = getFragment();
        if (fragment instanceof ProgressListener) {
            ((ProgressListener) fragment).onProgressChanged();
        }
    }

    @Override
    public void onPlaybackState(int playbackState) {
        Fragment fragment = getFragment();
        if (fragment instanceof PlaybackStateListener) {
            ((PlaybackStateListener) fragment).onPlaybackState(playbackState);
        }
    }

    @Override
    public String getToolbarTitle() {
        return "微课详情页";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void dealloc() {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back releases the player of a CourseDetailFragment2 and is consumed by
        // returning true, so the activity is not finished; otherwise the default key handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape) {
            Fragment fragment = getFragment();
            if (fragment instanceof CourseDetailFragment2) {
                ((CourseDetailFragment2)fragment).releasePlayer();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
