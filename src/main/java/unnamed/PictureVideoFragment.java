package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.LocalMediaVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the picked-video preview: plays the video at its local path (or its key path when
 * the file is not on the phone), with the usual play controls.
 */
public class PictureVideoFragment extends BaseFragment2 {

    public VideoView videoView;
    public String path;
    public String keyPath;
    public int position;
    public boolean autoPlay;

    public static PictureVideoFragment newInstance(String path, String keyPath, int position, boolean autoPlay,
                                                   String title, List<LocalMediaVideo> medias) {
        PictureVideoFragment fragment = new PictureVideoFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("key_path", keyPath);
        args.putInt("position", position);
        args.putBoolean("auto_play", autoPlay);
        args.putString("title", title);
        args.putSerializable("medias", medias == null ? null : new ArrayList<LocalMediaVideo>(medias));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_picture_video;
    }

    @Override
    public void initView(View view) {
        videoView = (VideoView) view.findViewById(R.id.vv_video);
        videoView.setMediaController(new MediaController(getContext()));
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        path = args.getString("path");
        keyPath = args.getString("key_path");
        position = args.getInt("position");
        autoPlay = args.getBoolean("auto_play");
        String source = TextUtils.isEmpty(path) ? keyPath : path;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        videoView.setVideoPath(source);
        if (autoPlay) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
