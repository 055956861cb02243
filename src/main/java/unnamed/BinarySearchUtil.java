package unnamed;

/**
 * Helpers for resuming a load part way through its data.
 */
public final class BinarySearchUtil {

    private BinarySearchUtil() {
    }

    /** Same as {@link DataSpecUtil#getRemainderDataSpec(DataSpec2, int)}. */
    public static DataSpec2 createRemainderSpec(DataSpec2 dataSpec, int bytesLoaded) {
        return DataSpecUtil.getRemainderDataSpec(dataSpec, bytesLoaded);
    }
}
