package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixmeno.attach.util.selectimagevideo.VideoFolder;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone's videos through the media store, newest first, and hands them to the listener
 * grouped by folder. The first folder is "全部视频" with every video; each folder's cover is its
 * newest video. With a path only the videos under that path are loaded.
 */
public class VideoFolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ID = 2;

    public static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION};

    public interface FolderLoadListener {
        void onFoldersLoaded(List<VideoFolder> folders);
    }

    public FragmentActivity activity;
    public String path;
    public FolderLoadListener listener;

    public VideoFolderLoader(FragmentActivity activity, String path, FolderLoadListener listener) {
        this.activity = activity;
        this.path = path;
        this.listener = listener;
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(path)) {
            selection = MediaStore.Video.Media.DATA + " like ?";
            selectionArgs = new String[]{path + "%"};
        }
        return new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                selection, selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        List<VideoFolder> folders = new ArrayList<>();
        ArrayList<VideoItem> allVideos = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                VideoItem item = new VideoItem();
                item.name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                item.path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                if (TextUtils.isEmpty(item.path)) {
                    continue;
                }
                item.size = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                item.width = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                item.height = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                item.mimeType = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
                item.addTime = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
                item.timeLong = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                allVideos.add(item);

                File parent = new File(item.path).getParentFile();
                VideoFolder folder = new VideoFolder();
                folder.name = parent == null ? "" : parent.getName();
                folder.path = parent == null ? "" : parent.getAbsolutePath();
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.cover = item;
                    folder.videos = new ArrayList<>();
                    folder.videos.add(item);
                    folders.add(folder);
                } else {
                    folders.get(index).videos.add(item);
                }
            } while (data.moveToNext());
        }
        if (allVideos.size() > 0) {
            VideoFolder all = new VideoFolder();
            all.name = "全部视频";
            all.path = "/";
            all.cover = allVideos.get(0);
            all.videos = allVideos;
            folders.add(0, all);
        }
        if (listener != null) {
            listener.onFoldersLoaded(folders);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
