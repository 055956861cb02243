package unnamed;

/**
 * Box types and header fields of ISO base media files.
 */
public final class Atom {

    /** The type of a protection system specific header box ("pssh"). */
    public static final int TYPE_pssh = 0x70737368;

    private Atom() {}

    /**
     * Returns the version held in the top byte of a full box's version-and-flags field.
     */
    public static int parseFullAtomVersion(int fullAtomInt) {
        return 0x000000FF & (fullAtomInt >> 24);
    }
}
