package unnamed;

import com.ixmeno.attach.util.selectimagevideo.ImageItem;

import java.util.ArrayList;

/**
 * Implemented by a screen that hosts the local image picker: told the selected images each time the selection changes.
 */
public interface ImageSelectCallback {
    void getSelectedImages(ArrayList<ImageItem> selectedImages);
}
