/*
 * Shows a list of 20 audio rows in a pull-to-refresh list with pulling turned off.
 * AudioViewAdapter draws the rows and calls back into this fragment. Each callback first clears
 * every row's playing flags, sets flags on the tapped row only, then refreshes the adapter, so at
 * most one row shows a non-idle state. A row handed to AudioPlayerBridge is marked as loading, and
 * the bridge's update callback redraws the list. initView must run before initData, because it
 * creates the list and adapter that initData fills.
 */
package com.player.exo;

import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.player.exo.bean.AudioPlayingInfo;
import com.player.exo.bean.AudioViewBean;
import com.player.exo.player.AudioPlayerBridge;
import com.player.exo.player.PlaybackController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioViewAdapter;
import unnamed.BaseFragment2;
import unnamed.LogUtil;

public class AudioListFragment extends BaseFragment2 implements View.OnClickListener, AudioViewAdapter.AudioPlaybackListener {

    private static final String TAG = LogUtil.buildTag(AudioListFragment.class);
    private PlaybackController audioPlayer = null;
    private PullToRefreshListView listView = null;
    private AudioViewAdapter adapter = null;
    private List<AudioViewBean> beanList = null;
    private AudioViewBean currentBean;
    private AudioPlayerBridge player;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStop(AudioViewBean bean) {
        LogUtil.info(TAG, "onAudioPause.....");
        reset();
        bean.getPlayingInfo().setPause(true);
        bean.getPlayingInfo().setPlay(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        for (int i = 0; i < 20; i++) {
            AudioViewBean bean = new AudioViewBean();
            AudioPlayingInfo playingInfo = new AudioPlayingInfo();
            bean.setPlayingInfo(playingInfo);
            bean.setId(i);
            bean.setUrl("http://media.example/audio/20160825100001.mp3");
            beanList.add(bean);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        player = new AudioPlayerBridge(getActivity(), new AudioPlayerBridge.BridgeListener() {
            @Override
            public void onUpdate() {
                getAdapter(AudioListFragment.this).notifyDataSetChanged();
            }
        });
        // The same controller is passed to the adapter below, so the rows and the bridge drive one
        // player.
        audioPlayer = player.getController();

        listView = view.findViewById(R.id.play_audio_view_pullListView);
        beanList = new ArrayList<>();
        adapter = new AudioViewAdapter(getActivity(), audioPlayer, beanList, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared controller when the fragment goes away.
        audioPlayer.stop();
    }

    @Override
    public void onPlay(AudioViewBean bean) {
        LogUtil.info(TAG, "onAudioResume.....");
        reset();
        bean.getPlayingInfo().setResume(true);
        adapter.notifyDataSetChanged();
    }

    private void startLoading(AudioViewBean bean) {
        // Clears all rows and sets loading on this one, so only the selected row shows the
        // progress state.
        reset();
        bean.getPlayingInfo().setLoading(true);
        bean.getPlayingInfo().setPause(false);
        bean.getPlayingInfo().setResume(false);
        adapter.notifyDataSetChanged();
    }

    private void reset() {
        // Resets all six flags on every row. Without this, a row tapped earlier would keep showing
        // its old state next to the new one.
        for (AudioViewBean bean : beanList) {
            bean.getPlayingInfo().setPlay(false);
            bean.getPlayingInfo().setReset(false);
            bean.getPlayingInfo().setLoading(false);
            bean.getPlayingInfo().setError(false);
            bean.getPlayingInfo().setPause(false);
            bean.getPlayingInfo().setResume(false);
        }

    }

    @Override
    public void onPause(AudioViewBean bean) {
        LogUtil.info(TAG, "onAudioPlay.....");
        currentBean = bean;
        startLoading(bean);
        player.setAudioView(currentBean);
    }

    public static AudioViewAdapter getAdapter(AudioListFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.play_audio_view_fragment;
    }
}
