package unnamed;

/**
 * A {@link SampleLoadable} that reports how far its load has come.
 */
public abstract class LoadEvent extends SampleLoadable {

    public LoadEvent(DataSource3 dataSource, DataSpec2 dataSpec, int type, int trackType,
            AppInfo format, int parentId) {
        super(dataSource, dataSpec, type, trackType, format, parentId);
    }

    /** Returns the number of bytes loaded so far. */
    public abstract long getDurationUs();
}
