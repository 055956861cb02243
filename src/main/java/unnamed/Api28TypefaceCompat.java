/*
 * Creates a Typeface from one font family on API 28 and above by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection. getCreateFromFamiliesMethod resolves that
 * method for the family class, and createTypeface wraps the family in a one-element array and
 * invokes it.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Typeface creation for API 28 and above.
 */
@RequiresApi(28)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class Api28TypefaceCompat extends TypefaceCompatBase {

    @Override
    public Typeface createTypeface(Object family) {
        try {
            // fontFamilyClass and createFromFamiliesMethod are inherited. The array must have the
            // family's element type to match the resolved signature. "sans-serif" is the fallback
            // name, both ints are -1, and reflection failures are rethrown unchecked.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray, "sans-serif",
                    -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method getCreateFromFamiliesMethod(Class<?> fontFamily) throws NoSuchMethodException {
        Method createFromFamiliesMethod = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault", Array.newInstance(fontFamily, 1).getClass(),
                String.class, int.class, int.class);
        // The method is not public, so access must be enabled before invoke.
        createFromFamiliesMethod.setAccessible(true);
        return createFromFamiliesMethod;
    }
}
