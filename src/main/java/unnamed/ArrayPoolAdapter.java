package unnamed;

/**
 * Describes the arrays of one primitive type that an array pool hands out.
 *
 * @param <T> The array type.
 */
public interface ArrayPoolAdapter<T> {
    String getTag();

    int getArrayLength(T array);

    T newArray(int length);

    int getElementSize();
}
