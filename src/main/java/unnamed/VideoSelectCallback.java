package unnamed;

import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;

/**
 * Implemented by a screen that hosts the local video picker: told the selected videos each time the selection changes.
 */
public interface VideoSelectCallback {
    void getSelectedVideos(ArrayList<VideoItem> selectedVideos);
}
