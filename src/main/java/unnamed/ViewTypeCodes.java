package unnamed;

/**
 * Codes that pack a (type, sub-type) pair into one int: the type in the upper bits and the
 * sub-type in the lowest three bits.
 */
public final class ViewTypeCodes {
    /**
     * Example: encode(1, 3) is 8 | 3 = 11; getType gives 1 and getSubType gives 3.
     */
    public static final int GROUP_ROW_CODE = encode(1, 3);
    public static final int GROUP_FOOTER_CODE = encode(1, 4);
    public static final int SPACE_ROW_CODE = encode(2, 0);
    public static final int ORG_ROW_CODE = encode(3, 2);

    public static int getSubType(int code) {
        return code & 7;
    }

    /**
     * Sub-types must be 0 to 7; larger values spill into the type bits.
     */
    public static int encode(int type, int subType) {
        return type << 3 | subType;
    }

    public static int getType(int code) {
        return code >>> 3;
    }
}
