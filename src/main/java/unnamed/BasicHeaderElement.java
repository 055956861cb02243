/*
 * Holds one header element: a name, an optional value and an ordered array of name/value
 * parameters. The constructor turns a null parameter array into an empty one, so the other methods
 * can walk it without null checks. Parameters are read by position or by name, ignoring case.
 * equals, hashCode and toString all use the same three fields.
 */
package unnamed;

import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.util.LangUtils;

/**
 * Basic implementation of {@link HeaderElement}.
 */
@NotThreadSafe
public class BasicHeaderElement implements HeaderElement, Cloneable {

    public final String name;

    public final String value;

    public final NameValuePair[] parameters;

    public BasicHeaderElement(final String name, final String value,
            final NameValuePair[] parameters) {
        super();
        this.name = Args.notNull(name, "Name");
        this.value = value;
        // A null array becomes an empty one, so getParameterCount returns 0 and the loops below
        // run zero times. A non-null array is stored as given and is not copied.
        if (parameters != null) {
            this.parameters = parameters;
        } else {
            this.parameters = new NameValuePair[] {};
        }
    }

    public BasicHeaderElement(final String name, final String value) {
        this(name, value, null);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public NameValuePair[] getParameters() {
        // Returns a shallow copy: callers can reorder or replace slots without touching this
        // element's array, but the NameValuePair objects are shared.
        return this.parameters.clone();
    }

    @Override
    public int getParameterCount() {
        return this.parameters.length;
    }

    @Override
    public NameValuePair getParameter(final int index) {
        // There is no bounds check here, so an index outside 0..getParameterCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.parameters[index];
    }

    @Override
    public NameValuePair getParameterByName(final String name) {
        Args.notNull(name, "Name");
        NameValuePair found = null;
        // Matching ignores case and stops at the first hit, so with parameters "q" and "Q" a
        // lookup of "q" returns the earlier one; with no match it returns null.
        for (final NameValuePair current : this.parameters) {
            if (current.getName().equalsIgnoreCase(name)) {
                found = current;
                break;
            }
        }
        return found;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BasicHeaderElement) {
            final BasicHeaderElement that = (BasicHeaderElement) object;
            return this.name.equals(that.name)
                    && LangUtils.equals(this.value, that.value)
                    && LangUtils.equals(this.parameters, that.parameters);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.name);
        hash = LangUtils.hashCode(hash, this.value);
        // Parameters are folded in array order, so the same parameters in a different order
        // usually hash differently.
        for (final NameValuePair parameter : this.parameters) {
            hash = LangUtils.hashCode(hash, parameter);
        }
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        // Example: name "a", value "b" and two parameters give "a=b; p1; p2", where p1 and p2 are
        // each parameter's toString. A null value drops the "=" part.
        for (final NameValuePair parameter : this.parameters) {
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the same parameters array.
        return super.clone();
    }

}
