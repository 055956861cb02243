package unnamed;

import com.ixmeno.attach.util.selectimagevideo.VideoFolder;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The local video pick shared by the video grid, its preview pager and the preview screen: the
 * loaded folders, the folder on show, the selected videos (one live list) and the limit. Every
 * change of the selection is told to the registered listeners.
 */
public class VideoRepository {

    public static VideoRepository instance;

    public List<VideoFolder> folders;
    public int currentFolder = 0;
    public final ArrayList<VideoItem> selected = new ArrayList<>();
    public final List<OnVideoSelectListener> listeners = new ArrayList<>();
    public boolean multiSelect = true;
    public int limit = 9;

    public static VideoRepository getInstance() {
        if (instance == null) {
            synchronized (VideoRepository.class) {
                if (instance == null) {
                    instance = new VideoRepository();
                }
            }
        }
        return instance;
    }

    /** Starts a new pick: no folders and nothing selected yet; the folders come from a VideoFolderLoader. */
    public void loadVideos() {
        folders = null;
        currentFolder = 0;
        selected.clear();
    }

    public void setFolders(List<VideoFolder> folders) {
        this.folders = folders;
    }

    public void setCurrentFolder(int position) {
        this.currentFolder = position;
    }

    /** The videos of the folder on show; empty before loading. */
    public ArrayList<VideoItem> getAllVideos() {
        if (folders == null || currentFolder < 0 || currentFolder >= folders.size()
                || folders.get(currentFolder).videos == null) {
            return new ArrayList<>();
        }
        return folders.get(currentFolder).videos;
    }

    public void setSelectionEnabled(boolean enabled) {
        this.multiSelect = enabled;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public int getMaxCount() {
        return limit;
    }

    public int getMaxSize() {
        return limit;
    }

    /** The selected videos: the list itself, which changes as videos are selected. */
    public ArrayList<VideoItem> getSelected() {
        return selected;
    }

    public ArrayList<VideoItem> getSelectedVideos() {
        return selected;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public boolean isSelected(VideoItem item) {
        return selected.contains(item);
    }

    public void select(int position, VideoItem item, boolean isAdd) {
        if (isAdd) {
            if (!selected.contains(item)) {
                selected.add(item);
            }
        } else {
            selected.remove(item);
        }
        for (OnVideoSelectListener listener : new ArrayList<>(listeners)) {
            listener.onVideoSelected(position, item, isAdd);
        }
    }

    public void updateSelection(int position, VideoItem item, boolean isAdd) {
        select(position, item, isAdd);
    }

    public void addOnVideoSelectedListener(OnVideoSelectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        addOnVideoSelectedListener(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface OnVideoSelectListener {
        void onVideoSelected(int position, VideoItem item, boolean isAdd);
    }

    public interface SelectionListener extends OnVideoSelectListener {
    }
}
