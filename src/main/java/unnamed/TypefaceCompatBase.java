package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Typeface creation through the platform's hidden font-family class. The class and the factory
 * method are looked up once; when the platform lacks them both stay null.
 */
public class TypefaceCompatBase {
    public static final String FONT_FAMILY_CLASS = "android.graphics.FontFamily";

    public final Class<?> fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public TypefaceCompatBase() {
        Class<?> fontFamily;
        Method createFromFamilies;
        try {
            fontFamily = Class.forName(FONT_FAMILY_CLASS);
            createFromFamilies = getCreateFromFamiliesMethod(fontFamily);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            fontFamily = null;
            createFromFamilies = null;
        }
        this.fontFamilyClass = fontFamily;
        this.createFromFamiliesMethod = createFromFamilies;
    }

    public Typeface createTypeface(Object family) {
        try {
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray, -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public Method getCreateFromFamiliesMethod(Class<?> fontFamily) throws NoSuchMethodException {
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                Array.newInstance(fontFamily, 1).getClass(), int.class, int.class);
        method.setAccessible(true);
        return method;
    }
}
