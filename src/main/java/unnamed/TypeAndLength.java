package unnamed;

/**
 * An immutable simple struct class containing a type code and a length.
 */
public final class TypeAndLength
{

    /**
     * Type code.
     */
    public final byte typeCode;

    /**
     * Length value.
     */
    public final int length;

    /**
     * Holds a type code and a length; both are fixed once constructed.
     */
    public TypeAndLength(byte typeCode, int length) {
        this.typeCode = typeCode;
        this.length = length;
    }
}
