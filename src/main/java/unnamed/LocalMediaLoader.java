/*
 * Queries MediaStore through a CursorLoader for images or videos, newest first, and groups the
 * results into folders by parent directory. loadFolders registers the callbacks. onCreateLoader
 * builds the query from mediaType, queryGif and maxDuration. onLoadFinished walks the cursor,
 * skips rows with no path or no file, and counts every item into its folder. It also collects the
 * first items into an all-items folder placed at the front of the list. The listener gets that
 * list, with the directory folders sorted by item count.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.luck.picture.lib2.R;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：加载手机中的图片和视频资源
 */

public class LocalMediaLoader {

    // 加载图片
    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    // 加载视频
    public static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DURATION};

    public Context context;
    /**
     * 每次只获取最新的100张图片
     */
    public int loadedCount = 0;
    /**
     * 1 selects images and 2 selects videos. The value is also the loader id given to initLoader,
     * so onCreateLoader receives it as id.
     */
    public int mediaType = 0;
    /**
     * When true, the image query accepts gif in place of webp.
     */
    public boolean queryGif = false;
    /**
     * Upper bound on video length in the milliseconds of the DURATION column. A value of 0 or less
     * turns the filter off.
     */
    public long maxDuration = 0;
    public LoaderManager loaderManager;

    /**
     * callback of directory
     */
    public interface OnFoldersLoadedListener {
        void onFoldersLoaded(List<LocalMediaFolder> folders);
    }

    public LocalMediaLoader(Context context, LoaderManager loaderManager, int mediaType, boolean queryGif, long maxDuration) {
        this.context = context;
        this.mediaType = mediaType;
        this.queryGif = queryGif;
        this.maxDuration = maxDuration;
        this.loaderManager = loaderManager;
    }


    /**
     * 加载相册目录
     */

    public void loadFolders(final OnFoldersLoadedListener listener) {

        // initLoader reuses an existing loader with the same id, so a second call for the same
        // mediaType delivers that loader's data instead of starting a new query.
        loaderManager.initLoader(mediaType, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                String selection = null;
                String[] selectionArgs = null;
                // Each array holds three types, one for each placeholder in the image selection.
                if (queryGif) {
                    selectionArgs = new String[]{
                            "image/jpeg", "image/png", "image/gif"};
                } else {
                    selectionArgs = new String[]{
                            "image/jpeg", "image/png", "image/webp"};
                }
                CursorLoader cursorLoader = null;
                // 1 为图片，2 为视频
                if (id == 1) {
                    // Sorting by date added, newest first, is why the items kept for the all-items
                    // folder are the most recent ones.
                    cursorLoader = new CursorLoader(
                            context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            "mime_type=? or mime_type=? or mime_type=?",
                            selectionArgs,
                            IMAGE_PROJECTION[2] + " DESC");
                } else if (id == 2) {
                    // 只展示时长不超过maxDuration的视频
                    selectionArgs = null;
                    // The image mime arrays are dropped for video. With a maxDuration of 0 the
                    // query has no selection and returns every video.
                    if (maxDuration > 0){
                        selectionArgs = new String[]{String.valueOf(maxDuration)};
                        selection = MediaStore.Video.Media.DURATION + " <= ?";
                    }
                    cursorLoader = new CursorLoader(
                            context,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VIDEO_PROJECTION,
                            selection,
                            selectionArgs,
                            VIDEO_PROJECTION[2] + " DESC");
                }
                // Any id other than 1 or 2 returns null here.
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMediaFolder> imageFolders = new ArrayList<>();
                    LocalMediaFolder allImageFolder = new LocalMediaFolder();
                    List<LocalMedia> allImages = new ArrayList<>();
                    loadedCount = 0;
                    // When data is null the listener is never called. An empty cursor still gets
                    // an empty list.
                    if (data != null) {
                        int count = data.getCount();
                        if (count > 0) {
                            data.moveToFirst();
                            // Images and videos share the MediaColumns names for DATA and
                            // DATE_ADDED, so the IMAGE_PROJECTION names also read the video
                            // cursor.
                            do {
                                // 图片path
                                String path = data.getString
                                        (data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                                // continue inside this do-while jumps to moveToNext, so a skipped
                                // row still advances the cursor.
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                // Rows whose file is gone from disk are skipped and counted in no
                                // folder.
                                File file = new File(path);
                                if (!file.exists()){
                                    continue;
                                }
                                // 添加时间
                                long dateAdd = data.getLong
                                        (data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                                int duration = 0;
                                // Only the video projection has a DURATION column; images keep 0.
                                if (mediaType == 2) {
                                    duration = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                                }
                                LocalMedia image = new LocalMedia(path, dateAdd, duration, mediaType);
                                // Example: /sdcard/DCIM/Camera/a.jpg lands in a folder named
                                // Camera.
                                LocalMediaFolder folder = getOrCreateFolder(path, imageFolders);
                                folder.getImages().add(image);
                                folder.setType(mediaType);
                                // 只获取100张图片展示
                                loadedCount++;
                                // Every folder counts all of its items. loadedCount is reset at
                                // the start of each load, so the 100 cap on allImages applies
                                // per load.
                                folder.setImageNum(folder.getImageNum() + 1);
                                // Example: with 250 usable rows, the directory folders count all
                                // 250 between them, while the all-items folder holds only the
                                // first 100, the newest.
                                if (loadedCount <= 100){
                                    allImages.add(image);
                                    allImageFolder.setType(mediaType);
                                    allImageFolder.setImageNum(allImageFolder.getImageNum() + 1);
                                }
                            } while (data.moveToNext());

                            // The all-items folder is built only when something was kept. Sorting
                            // runs before the insert, so that folder stays at index 0.
                            if (allImages.size() > 0) {
                                // 排序相册
                                sortFoldersByCount(imageFolders);
                                imageFolders.add(0, allImageFolder);
                                String title = "";
                                // Any other mediaType leaves the title empty.
                                switch (mediaType) {
                                    case 1:
                                        title = context.getString(R.string.picture_lately_image);
                                        break;
                                    case 2:
                                        title = context.getString(R.string.picture_lately_video);
                                        break;
                                }
                                // Element 0 is the newest item because of the descending sort.
                                allImageFolder.setFirstImagePath(allImages.get(0).getPath());
                                allImageFolder.setName(title);
                                allImageFolder.setType(mediaType);
                                allImageFolder.setImages(allImages);
                            }
                            listener.onFoldersLoaded(imageFolders);
                        } else {
                            // 没有任何相册，返回空List
                            listener.onFoldersLoaded(imageFolders);
                        }
                    }
                } catch (Exception e) {
                    // A failure, such as a missing column, is logged and the listener is not
                    // called.
                    e.printStackTrace();
                }
            }

            // Nothing keeps the cursor once onLoadFinished returns, so there is nothing to release
            // here.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }

        });
    }

    /**
     * Folders are matched by directory name alone, not by full path. Two directories with the same
     * name in different places therefore share one folder, which takes its path from the first
     * file seen. A new folder's first image is the file that created it, the newest in it given
     * the sort order.
     */
    public final LocalMediaFolder getOrCreateFolder(String imagePath, List<LocalMediaFolder> folders) {
        File input = new File(imagePath);
        File imageFile = input.getParentFile();
        for (LocalMediaFolder folder : folders) {
            if (folder.getName().equals(imageFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(imageFile.getName());
        newFolder.setPath(imageFile.getAbsolutePath());
        newFolder.setFirstImagePath(imagePath);
        folders.add(newFolder);
        return newFolder;
    }


    /**
     * 按图片数量排序文件夹
     */

    public final void sortFoldersByCount(List<LocalMediaFolder> imageFolders) {
        // Sorts by imageNum, largest first. Folders with a null image list, or with equal counts,
        // compare as equal, and Collections.sort is stable, so ties keep the order they were found
        // in. Example: counts 3, 10, 5 sort to 10, 5, 3.
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                int result = 0;
                if (lhs.getImages() == null || rhs.getImages() == null) {
                    return result;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                if (lsize != rsize) {
                    return lsize < rsize ? 1 : -1;
                }
                return result;
            }
        });
    }

}
