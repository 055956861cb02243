package unnamed;

import java.io.IOException;

/**
 * A unit of media data to load from a {@link DataSource3}: the part given by a {@link DataSpec2},
 * of one track in one format.
 */
public abstract class SampleLoadable {

    public final DataSource3 dataSource;
    public final DataSpec2 dataSpec;
    /** What the data is, for example 1 for media samples and 2 for initialization data. */
    public final int type;
    public final int trackType;
    public final AppInfo format;
    public final int parentId;

    public SampleLoadable(DataSource3 dataSource, DataSpec2 dataSpec, int type, int trackType,
            AppInfo format, int parentId) {
        this.dataSource = Assertions.checkNotNull(dataSource);
        this.dataSpec = Assertions.checkNotNull(dataSpec);
        this.type = type;
        this.trackType = trackType;
        this.format = format;
        this.parentId = parentId;
    }

    /** Loads the data; runs on a loader thread until done or canceled. */
    public abstract void load() throws IOException, InterruptedException;

    public abstract boolean isLoadCanceled();

    public abstract void cancelLoad();
}
