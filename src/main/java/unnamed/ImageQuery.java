package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.base.library.greendroid.imagepicker.models.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images of the device's media store, newest first, as picker items; an item's path is the
 * file's file:// URI, the key under which the image loader shows and caches it.
 */
public class ImageQuery {

    public static List<ItemModel> queryImages(ContentResolver resolver) {
        List<ItemModel> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                ItemModel item = new ItemModel();
                item.mPath = "file://" + path;
                images.add(item);
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    public static List<ItemModel> getImages(ContentResolver resolver) {
        return queryImages(resolver);
    }

    public static List<ItemModel> queryAll(ContentResolver resolver) {
        return queryImages(resolver);
    }
}
