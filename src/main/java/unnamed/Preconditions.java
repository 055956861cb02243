/*
 * Static checks that throw IllegalArgumentException for a false condition or empty string, and
 * NullPointerException for a null reference.
 */
package unnamed;

public final class Preconditions
{
    public static void checkAllNotNull(Object... references)
    {
        int i = 0;
        while (i < references.length)
        {
            // Calling getClass on a null element throws NullPointerException, so the first null
            // stops the check; a null array throws at references.length.
            references[i].getClass();
                    i++;
        }
    }

    public static void checkArgument(boolean expression)
    {
        if (!expression)
            throw new IllegalArgumentException();

    }

    public static void checkArgument(boolean expression, String message)
    {
        if (!expression)
            throw new IllegalArgumentException(message);

    }

    public static<T> T checkNotNull(T reference)
    {
        // Throws NullPointerException with no message when reference is null.
        reference.getClass();
        return reference;
    }

    public static<T> T checkNotNull(T reference, String message)
    {
        // Same null check as above, but the exception carries the given message.
        if (reference == null)
            throw new NullPointerException(message);

        return reference;
    }

    /**
     * Returns string unchanged; a null or empty string throws IllegalArgumentException.
     */
    public static String checkNotEmpty(String string)
    {
        if (string == null || string.isEmpty())
            throw new IllegalArgumentException("Must not be null or empty");

        return string;
    }
}
