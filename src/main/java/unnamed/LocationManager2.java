package unnamed;

import com.yalantis.ucrop.entity.LocalMediaFolder;

/**
 * Hands the album folder chosen on the album list to the upload screen that shows it.
 */
public class LocationManager2 {

    private static LocationManager2 instance;

    private LocalMediaFolder folder;

    public static synchronized LocationManager2 getInstance() {
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    public void setFolder(LocalMediaFolder folder) {
        this.folder = folder;
    }

    public LocalMediaFolder getFolder() {
        return folder;
    }

    /** The same folder as getFolder. */
    public LocalMediaFolder getSelectedFolder() {
        return folder;
    }
}
