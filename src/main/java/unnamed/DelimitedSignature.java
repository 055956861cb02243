/*
 * Holds a member signature string of '-'-separated fields and parses values out of it on demand:
 * field 0 is hex modifiers, field 1 the simple name, field 2 a class name. Getters read a field
 * only when the constructor left the value unset, null or -1 for modifiers, and then keep the
 * result. String renderings are computed by subclasses per SignatureFormatter and kept in a
 * soft-referenced cache indexed by the formatter's cacheIndex.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

@SuppressWarnings("rawtypes")
public abstract class DelimitedSignature implements ValueType {
    /**
     * Keeps up to three strings in an array held by a SoftReference, so the collector may drop
     * them; a dropped array makes get return null and put start a fresh array. Indexes must be 0
     * to 2.
     */
    public static final class SoftStringCache implements StringCache {
        public SoftReference ref;

        public SoftStringCache() {
            newArray();
        }

        @Override
        public void put(int n, String s) {
            String[] l = getArray();
            if (l == null) {
                l = newArray();
            }
            l[n] = s;
        }

        @Override
        public String get(int n) {
            String[] l = getArray();
            if (l == null) {
                return null;
            }
            return l[n];
        }

        public final String[] getArray() {
            return (String[]) ref.get();
        }

        public final String[] newArray() {
            String[] s = new String[3];
            ref = new SoftReference(s);
            return (s);
        }
    }

    public interface StringCache {
        void put(int n, String s);

        String get(int n);
    }

    /**
     * Static, so one failure to create a cache disables caching for every instance.
     */
    public static boolean useCache = true;

    public ClassLoader classLoader = null;

    public static String[] noStrings = new String[0];

    public static Class[] noClasses = new Class[0];

    public Class type;

    public String className;

    public String simpleName;

    public int modifiers;

    public String signature;

    public StringCache cache;

    public DelimitedSignature(int modifiers, String simpleName, Class type) {
        this.modifiers = modifiers;
        this.simpleName = simpleName;
        this.type = type;
    }

    public int parseHexField(int n) {
        return Integer.parseInt(getField(n), 16);
    }

    // Returns the n-th '-'-separated field of the signature
    public String getField(int n) {
        // Walks n dashes forward, e.g. for 1-foo-int with n=1, ind1=2 and ind0=5 give foo; the
        // last field runs to the end of the string.
        int ind0 = signature.indexOf('-');
        int ind1 = 0;
        int nof0 = n;
        while (nof0-- > 0) {
            ind1 = ind0 + 1;
            ind0 = signature.indexOf('-', ind1);
        }
        if (ind0 == -1) {
            ind0 = signature.length();
        }
        return (signature.substring(ind1, ind0));
    }

    public Class getClassField(int n) {
        String ident = getField(n);
        return (ReflectMethodFactory.resolveClass(ident, getClassLoader2()));
    }

    /**
     * Splits the field on ':' and resolves each name; an empty field gives an empty array.
     */
    public Class[] getClassArrayField(int n) {
        String ident = getField(n);
        StringTokenizer classIngredients = new StringTokenizer(ident, ":");
        int nt = classIngredients.countTokens();
        Class a[] = new Class[nt];
        for (int i = 0; i < nt; i++) {
            ident = classIngredients.nextToken();
            a[i] = ReflectMethodFactory.resolveClass(ident, getClassLoader2());
        }
        return (a);
    }

    public Class getType() {
        if (type == null) {
            type = getClassField(2);
        }
        return (type);
    }

    public String getClassName() {
        if (className == null) {
            className = getType().getName();
        }
        return (className);
    }

    public final ClassLoader getClassLoader2() {
        if (classLoader == null) {
            classLoader = this.getClass().getClassLoader();
        }
        return (classLoader);
    }

    public int getModifiers() {
        // -1 marks modifiers as not given; e.g. a field 0 of a parses as 10.
        if (modifiers == -1) {
            modifiers = parseHexField(0);
        }
        return (modifiers);
    }

    public String getSimpleName() {
        if (simpleName == null) {
            simpleName = getField(1);
        }
        return (simpleName);
    }

    public abstract String computeString(SignatureFormatter vtype);

    /**
     * The first call only creates the cache and computes; later calls look up vtype.cacheIndex and
     * compute again only on a miss or after the collector cleared the array. The result is stored
     * back each time caching is on.
     */
    public String getCachedString(SignatureFormatter vtype) {
        String str = null;
        if (useCache) {
            if (cache == null) {
                try {
                    cache = new SoftStringCache();
                } catch (Throwable th) {
                    useCache = false;
                }
            } else {
                str = cache.get(vtype.cacheIndex);
            }
        }
        if (str == null) {
            str = computeString(vtype);
        }
        if (useCache) {
            cache.put(vtype.cacheIndex, str);
        }
        return (str);
    }

    @Override
    public final String toString() {
        return (getCachedString(SignatureFormatter.DEFAULT));
    }
}
