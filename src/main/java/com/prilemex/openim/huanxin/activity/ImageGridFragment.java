package com.prilemex.openim.huanxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The videos on the device in a grid, newest first. Picking one closes the screen with RESULT_OK,
 * its "path" and its duration "dur" in milliseconds (what ChatActivity reads for
 * REQUEST_CODE_SELECT_VIDEO).
 */
public class ImageGridFragment extends Fragment {

    private final List<VideoEntry> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setAdapter(new VideoAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntry video = videos.get(position);
                Activity activity = getActivity();
                activity.setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("path", video.path)
                        .putExtra("dur", video.duration));
                activity.finish();
            }
        });
        return grid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadVideos();
    }

    private void loadVideos() {
        videos.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                VideoEntry video = new VideoEntry();
                video.path = cursor.getString(0);
                video.name = cursor.getString(1);
                video.duration = cursor.getInt(2);
                videos.add(0, video);
            }
        } finally {
            cursor.close();
        }
    }

    private static class VideoEntry {
        String path;
        String name;
        int duration;
    }

    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public VideoEntry getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (96 * parent.getResources().getDisplayMetrics().density));
            }
            VideoEntry video = getItem(position);
            int seconds = video.duration / 1000;
            cell.setText(String.format(Locale.getDefault(), "%s\n%d:%02d", video.name, seconds / 60, seconds % 60));
            return cell;
        }
    }
}
