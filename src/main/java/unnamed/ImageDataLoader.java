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

import com.ixmeno.attach.util.selectimagevideo.ImageFolder;
import com.ixmeno.attach.util.selectimagevideo.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone's images through the media store, newest first, and hands them to the
 * callback grouped by folder. The first folder is "全部图片" with every image; each folder's cover
 * is its newest image. With a path only the images under that path are loaded.
 */
public class ImageDataLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ID = 1;

    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_ADDED};

    public interface Callback {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    public FragmentActivity activity;
    public String path;
    public Callback callback;

    public ImageDataLoader(FragmentActivity activity, String path, Callback callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(path)) {
            selection = MediaStore.Images.Media.DATA + " like ?";
            selectionArgs = new String[]{path + "%"};
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        List<ImageFolder> folders = new ArrayList<>();
        ArrayList<ImageItem> allImages = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                ImageItem item = new ImageItem();
                item.name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                item.path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                if (TextUtils.isEmpty(item.path)) {
                    continue;
                }
                item.width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                item.height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                allImages.add(item);

                File parent = new File(item.path).getParentFile();
                ImageFolder folder = new ImageFolder();
                folder.name = parent == null ? "" : parent.getName();
                folder.path = parent == null ? "" : parent.getAbsolutePath();
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.cover = item;
                    folder.images = new ArrayList<>();
                    folder.images.add(item);
                    folders.add(folder);
                } else {
                    folders.get(index).images.add(item);
                }
            } while (data.moveToNext());
        }
        if (allImages.size() > 0) {
            ImageFolder all = new ImageFolder();
            all.name = "全部图片";
            all.path = "/";
            all.cover = allImages.get(0);
            all.images = allImages;
            folders.add(0, all);
        }
        if (callback != null) {
            callback.onImagesLoaded(folders);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
