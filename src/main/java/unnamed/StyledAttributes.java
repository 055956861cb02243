package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;

/**
 * Wraps a TypedArray with its Context so that color lists, drawables and fonts are resolved
 * through the compat helpers. Call recycle() once done with it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class StyledAttributes {

    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first getFont call and reused by later calls on this instance.
     */
    public TypedValue typedValue;

    /**
     * The constructor.
     *
     * @param context     The context.
     * @param typedArray  The {@link android.content.res.TypedArray} to wrap.
     */
    public StyledAttributes(final Context context, final TypedArray typedArray) {
        // The array is wrapped as is, so recycle() on this wrapper recycles the caller's array.
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * Returns a {@link StyledAttributes} instance by calling the
     * {@link Context#obtainStyledAttributes(AttributeSet, int[], int, int)}.
     *
     * @param context      The context.
     * @param set          The base set of attribute values.
     * @param attrs        The desired set of attributes to be retrieved.
     * @param defStyleAttr An attribute in the current theme that contains a reference
     *                     to a style resource that supplies default values for the
     *                     StyledAttributes. Can be 0 to not use any style.
     * @param defStyleRes  A resource identifier of a style resource that supplies
     *                     default values for the StyledAttributes, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be
     *                     0 to not use any style.
     *
     * @return The {@link StyledAttributes} instance.
     */
    public static StyledAttributes obtain(
            final Context context, final AttributeSet set, final int[] attrs,
            final int defStyleAttr, final int defStyleRes) {
        // Each obtain method wraps a freshly obtained array that must be recycled after use.
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        return new StyledAttributes(context, typedArray);
    }

    /**
     * Returns a {@link StyledAttributes} instance by calling the
     * {@link Context#obtainStyledAttributes(int, int[])}.
     *
     * @param context  The context.
     * @param resId    The resource identifier of the style resource from which to
     *                 retrieve the style attributes.
     * @param attrs    The desired set of attributes to be retrieved.
     *
     * @return The {@link StyledAttributes} instance.
     */
    public static StyledAttributes obtainFromResource(final Context context, final int resId,
                                                      final int[] attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(resId, attrs);
        return new StyledAttributes(context, typedArray);
    }

    /**
     * Returns a {@link StyledAttributes} instance by calling the
     * {@link Context#obtainStyledAttributes(AttributeSet, int[])}.
     *
     * @param context  The context.
     * @param set      The base set of attribute values.
     * @param attrs    The desired set of attributes to be retrieved.
     *
     * @return The {@link StyledAttributes} instance.
     */
    public static StyledAttributes obtainFromSet(final Context context, final AttributeSet set,
                                                 final int[] attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs);
        return new StyledAttributes(context, typedArray);
    }

    /**
     * Returns the Boolean value of the specified index.
     *
     * @see TypedArray#getBoolean(int, boolean)
     */
    public boolean getBoolean(@StyleableRes final int index, final boolean def) {
        return typedArray.getBoolean(index, def);
    }

    /**
     * Returns the Color value of the specified index.
     *
     * @see TypedArray#getColor(int, int)
     */
    public int getColor(@StyleableRes final int index, final int def) {
        return typedArray.getColor(index, def);
    }

    /**
     * Returns the ColorStateList value of the specified index.
     *
     * @see TypedArray#getColorStateList(int)
     */
    @Nullable
    public ColorStateList getColorStateList(@StyleableRes final int index) {
        // Resolve a resource reference through AppCompatResources first. Fall back to the TypedArray
        // when the value is not a reference (id 0) or when the lookup returns null.
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // Null when the index has no value.
        return typedArray.getColorStateList(index);
    }

    /**
     * Returns the dimension value of the specified index.
     *
     * @see TypedArray#getDimension(int, float)
     */
    public float getDimension(@StyleableRes final int index, final float def) {
        return typedArray.getDimension(index, def);
    }

    /**
     * Returns the dimension value of the specified index.
     *
     * @see TypedArray#getDimensionPixelOffset(int, int)
     */
    public int getDimensionPixelOffset(@StyleableRes final int index, final int def) {
        return typedArray.getDimensionPixelOffset(index, def);
    }

    /**
     * Returns the dimension value of the specified index.
     *
     * @see TypedArray#getDimensionPixelSize(int, int)
     */
    public int getDimensionPixelSize(@StyleableRes final int index, final int def) {
        return typedArray.getDimensionPixelSize(index, def);
    }

    /**
     * Returns the float value of the specified index.
     *
     * @see TypedArray#getFloat(int, float)
     */
    public float getFloat(@StyleableRes final int index, final float def) {
        return typedArray.getFloat(index, def);
    }

    /**
     * Returns the int value of the specified index.
     *
     * @see TypedArray#getInt(int, int)
     */
    public int getInt(@StyleableRes final int index, final int def) {
        return typedArray.getInt(index, def);
    }

    /**
     * Returns the int value of the specified index.
     *
     * @see TypedArray#getInteger(int, int)
     */
    public int getInteger(@StyleableRes final int index, final int def) {
        return typedArray.getInteger(index, def);
    }

    /**
     * Returns the layout dimension value of the specified index.
     *
     * @see TypedArray#getLayoutDimension(int, int)
     */
    public int getLayoutDimension(@StyleableRes final int index, final int def) {
        return typedArray.getLayoutDimension(index, def);
    }

    /**
     * Returns the Drawable value of the specified index.
     *
     * @see TypedArray#getDrawable(int)
     */
    @Nullable
    public Drawable getDrawable(@StyleableRes final int index) {
        // Same order as getColorStateList, but a non-zero id returns the AppCompatResources result
        // directly, even if null, with no TypedArray fallback.
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Only attributes that hold a resource reference are resolved, through AppCompatDrawableManager. An
     * unset index or a non-reference value yields null, with no TypedArray fallback.
     */
    @Nullable
    public Drawable getDrawableCompat(@StyleableRes final int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatDrawableManager.get().getDrawable(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Returns the ResourceId value of the specified index.
     *
     * @see TypedArray#getResourceId(int, int)
     */
    public int getResourceId(@StyleableRes final int index, final int def) {
        return typedArray.getResourceId(index, def);
    }

    /**
     * Returns the String value of the specified index.
     *
     * @see TypedArray#getString(int)
     */
    public String getString(@StyleableRes final int index) {
        return typedArray.getString(index);
    }

    /**
     * Returns the TextArray value of the specified index.
     *
     * @see TypedArray#getTextArray(int)
     */
    @Nullable
    public CharSequence[] getTextArray(@StyleableRes final int index) {
        return typedArray.getTextArray(index);
    }

    /**
     * Returns the Text value of the specified index.
     *
     * @see TypedArray#getText(int)
     */
    public CharSequence getText(@StyleableRes final int index) {
        return typedArray.getText(index);
    }

    /**
     * @param index The index identifier.
     * @param def The default typeface style if there isn't one in the resources.
     * @param fontCallback The {@link ResourcesCompat.FontCallback} to
     *                     notify the async
     *                     retrieval.
     */
    @Nullable
    public Typeface getFont(@StyleableRes final int index,
                            final int def,
                            @Nullable final ResourcesCompat.FontCallback fontCallback) {
        // Fonts are read only as references. Id 0 means the index is unset or not a reference, and
        // null is returned without touching fontCallback.
        final int resourceId = typedArray.getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        // The shared TypedValue serves as scratch space for the lookup. When fontCallback is
        // non-null, the result may also be delivered through it.
        return ResourcesCompat.getFont(context, resourceId, typedValue, def, fontCallback);
    }

    /**
     * Returns whether the specified index has a value.
     *
     * @see TypedArray#hasValue(int)
     */
    public boolean hasValue(@StyleableRes final int index) {
        return typedArray.hasValue(index);
    }

    /**
     * Exposes the wrapped array itself. Recycling it directly also ends use of this wrapper.
     */
    public TypedArray getTypedArray() {
        return typedArray;
    }

    /**
     * Recycles the array.
     *
     * @see TypedArray#recycle()
     */
    public void recycle() {
        // The TypedArray goes back to the system, and no getter may be called afterwards.
        typedArray.recycle();
    }
}
