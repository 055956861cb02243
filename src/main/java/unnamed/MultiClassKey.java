/*
 * Combines two required classes and an optional third into one lookup key. set() lets a single
 * instance be refilled between lookups. equals and hashCode agree that a null third class is a
 * value of its own.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Key for hash lookups made of two classes and an optional third one. */
public class MultiClassKey {
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    /**
     * Leaves every field null, so call set before equals or hashCode, because both dereference the
     * first two classes.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(
            @NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(
            @NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        firstClass = first;
        secondClass = second;
        thirdClass = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        if (!firstClass.equals(that.firstClass)) {
            return false;
        }
        if (!secondClass.equals(that.secondClass)) {
            return false;
        }
        // Null matches only null here, so a key with a third class and one without never compare
        // equal.
        if (!Util.bothNullOrEqual(thirdClass, that.thirdClass)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        // A null third class adds 0 to the 31-based hash.
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + firstClass + ", second=" + secondClass + '}';
    }
}
