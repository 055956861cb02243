/*
 * Tracks which local media paths have been uploaded, per user, by storing path-to-true entries in
 * SharedPreferences. It also splits the images of the current folder into uploaded and
 * not-yet-uploaded lists. setFolder must be called before the getters: it clears both lists, loads
 * the stored records, marks the folder's matching images, trims the store, and then splits the
 * images. markMediaUploaded persists one item and moves it between the lists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalMediaCache {

    private static LocalMediaCache instance;

    /**
     * Only the first Context passed in is kept, and only the first caller's uid ends up in the
     * preferences file name, because the instance is created once.
     */
    public static LocalMediaCache getInstance(Context context) {
        if (instance == null) {
            instance = new LocalMediaCache(context);
        }
        return instance;
    }

    private LocalMediaCache(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(UserSession.getInstance().getUid() + "com.ixmeno.attach.util" + LocalMediaCache.class.getName(), Context.MODE_PRIVATE);
    }

    private Context context;
    private LocalMediaFolder currentFolder;

    private List<LocalMedia> unuploadedMedia = new ArrayList<>();
    private List<LocalMedia> uploadedMedia = new ArrayList<>();

    private Map<String, Boolean> uploadRecords;
    private SharedPreferences preferences;

    private int maxRecords = 2000;

    private void splitMediaByUpload() {
        List<LocalMedia> localMedias = currentFolder.getImages();
        for (LocalMedia media : localMedias) {
            if (media.isUpload()) {
                uploadedMedia.add(media);
            } else {
                unuploadedMedia.add(media);
            }
        }
    }

    public void setFolder(LocalMediaFolder folder) {
        if (folder == null) {
            return;
        }
        this.currentFolder = folder;
        unuploadedMedia.clear();
        uploadedMedia.clear();
        loadUploadRecords();
    }

    private void loadUploadRecords() {
        uploadRecords = (Map<String, Boolean>) preferences.getAll();
        if (uploadRecords != null) {
            String firstImagePath = currentFolder.getFirstImagePath();
            // For "/sdcard/DCIM/a.jpg" the directory is "/sdcard/DCIM". Matching uses contains, so
            // keys under subdirectories also pass, but markUploaded then requires an exact path
            // match.
            String dirPath = firstImagePath.substring(0, firstImagePath.lastIndexOf("/"));
            Iterator<Map.Entry<String, Boolean>> iterator = uploadRecords.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                if (entry.getKey().contains(dirPath)) {
                    markUploaded(entry.getKey());
                }
            }
        }
        // Trims the loaded map and the stored preferences to 2000 entries by dropping from the
        // front of its iteration order,
        // so 2005 entries lose the first 5. This runs after marking, so it does not affect the
        // current folder.
        if (uploadRecords.size() > maxRecords) {
            SharedPreferences.Editor editor = preferences.edit();
            Iterator<Map.Entry<String, Boolean>> iterator = uploadRecords.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                if (uploadRecords.size() > maxRecords) {
                    editor.remove(entry.getKey());
                    iterator.remove();
                } else {
                    break;
                }
            }
            editor.apply();
        }
        // The lists are filled only after marking, so images found in the stored records land in
        // uploadedMedia.
        splitMediaByUpload();
    }

    private void markUploaded(final String path) {
        List<LocalMedia> localMedias = currentFolder.getImages();
        for (LocalMedia media : localMedias) {
            // Stops at the first image with this exact path.
            if (media.getPath().compareTo(path) == 0) {
                media.setUpload(true);
                break;
            }
        }
    }

    public void markMediaUploaded(LocalMedia media) {
        if (media == null) {
            return;
        } else {
            media.setUpload(true);
            // commit writes synchronously, so the record is on disk before the lists change.
            // Calling this twice adds the same item to uploadedMedia twice.
            preferences.edit().putBoolean(media.getPath(), true).commit();
            uploadedMedia.add(media);
            unuploadedMedia.remove(media);
        }
    }

    public List<LocalMedia> getAllImages() {
        return currentFolder.getImages();
    }

    public List<LocalMedia> getUnuploadedMedia() {
        // Returns the internal list itself, so changes the caller makes show up in the cache; the
        // same holds for getUploadedMedia.
        return unuploadedMedia;
    }

    public List<LocalMedia> getUploadedMedia() {
        return uploadedMedia;
    }

}
