package unnamed;

import java.lang.reflect.Modifier;

/**
 * Turns the parts of a signature into text. cacheIndex is the slot (0 to 2) that a signature keeps
 * the text made by this formatter in.
 */
public class SignatureFormatter {

    public static final SignatureFormatter DEFAULT = new SignatureFormatter(true, 0);

    public final boolean spaced;
    public final int cacheIndex;

    public SignatureFormatter(boolean spaced, int cacheIndex) {
        this.spaced = spaced;
        this.cacheIndex = cacheIndex;
    }

    public String formatName(String name) {
        return name;
    }

    // Modifiers are followed by a space unless there are none.
    public String formatModifiers(int modifiers) {
        String text = Modifier.toString(modifiers);
        return text.length() == 0 ? "" : text + " ";
    }

    public String formatReturnType(Class type) {
        return typeName(type);
    }

    public String formatDeclaringName(Class type, String name) {
        return name != null ? name : typeName(type);
    }

    public void appendParameterTypes(StringBuffer buf, Class[] types) {
        buf.append('(');
        appendTypes(buf, types);
        buf.append(')');
    }

    public void appendExceptionTypes(StringBuffer buf, Class[] types) {
        if (types == null || types.length == 0) {
            return;
        }
        buf.append(" throws ");
        appendTypes(buf, types);
    }

    private void appendTypes(StringBuffer buf, Class[] types) {
        if (types == null) {
            return;
        }
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                buf.append(spaced ? ", " : ",");
            }
            buf.append(typeName(types[i]));
        }
    }

    private static String typeName(Class type) {
        if (type == null) {
            return "null";
        }
        return type.isArray() ? typeName(type.getComponentType()) + "[]" : type.getName();
    }
}
