/*
 * Builds method descriptors, call records and source accessors from string descriptions. Type
 * names are turned into Class objects by resolveClass: primitive names come from a static table,
 * and other names are loaded through the target class's loader without being initialized. Each
 * factory is tied to one target class and method name. It numbers the call signatures it creates,
 * in creation order, with its index counter.
 */
package unnamed;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class ReflectMethodFactory
{
    /**
     * Starts at 0 and grows by one on each newCallSpec call.
     */
    public int index;
    public Class targetClass;
    public String methodName;
    public ClassLoader classLoader;
    /**
     * Loaded lazily on the first failed lookup, then reused.
     */
    public static Class classNotFoundClass;
    public static Object[] noArgs;
    public static Hashtable primitiveTypes;
    
    public ReflectMethodFactory(final String methodName, final Class targetClass) {
        this.methodName = methodName;
        this.targetClass = targetClass;
        this.index = 0;
        // getClassLoader returns null for classes loaded by the bootstrap loader, and resolveClass
        // then falls back to plain Class.forName.
        this.classLoader = targetClass.getClassLoader();
    }
    
    // "*" stands for no type; names that cannot be loaded resolve to ClassNotFoundException's class
    public static Class resolveClass(String typeName, final ClassLoader classLoader) {
        if (typeName.equals("*")) {
            return null;
        }
        // Primitive names are checked first because Class.forName cannot load names such as "int".
        final Class clazz = (Class) ReflectMethodFactory.primitiveTypes.get(typeName);
        if (clazz != null) {
            return clazz;
        }
        try {
            if (classLoader == null) {
                return Class.forName(typeName);
            }
            // Passing false loads the class without running its static initializers.
            return Class.forName(typeName, false, classLoader);
        }
        catch (ClassNotFoundException ex) {
            Class notFoundClass;
            if ((notFoundClass = ReflectMethodFactory.classNotFoundClass) == null) {
                notFoundClass = classForName("java.lang.ClassNotFoundException");
                ReflectMethodFactory.classNotFoundClass = notFoundClass;
            }
            return notFoundClass;
        }
    }
    
    // Type and name lists are ':'-separated; the modifiers are given in hex
    public MethodInfo newMethodInfo(final String modifiersHex, final String name, final String declaringTypeName, final String parameterTypeNames, final String parameterNameList, final String exceptionTypeNames, final String returnTypeName) {
        // Parsed as hexadecimal: "9" gives 9 and "401" gives 1025. A non-hex string throws
        // NumberFormatException.
        final int modifiers = Integer.parseInt(modifiersHex, 16);
        final Class declaringType = resolveClass(declaringTypeName, this.classLoader);
        // StringTokenizer skips empty tokens, so "" gives no parameters and "int:java.lang.String"
        // gives int.class and String.class.
        final StringTokenizer stringTokenizer = new StringTokenizer(parameterTypeNames, ":");
        final int countTokens = stringTokenizer.countTokens();
        final Class[] parameterTypes = new Class[countTokens];
        for (int i = 0; i < countTokens; ++i) {
            parameterTypes[i] = resolveClass(stringTokenizer.nextToken(), this.classLoader);
        }
        final StringTokenizer stringTokenizer2 = new StringTokenizer(parameterNameList, ":");
        final int countTokens2 = stringTokenizer2.countTokens();
        final String[] parameterNames = new String[countTokens2];
        for (int j = 0; j < countTokens2; ++j) {
            parameterNames[j] = stringTokenizer2.nextToken();
        }
        // Exception names follow the same rules, so an empty string yields an empty array.
        final StringTokenizer stringTokenizer3 = new StringTokenizer(exceptionTypeNames, ":");
        final int countTokens3 = stringTokenizer3.countTokens();
        final Class[] exceptionTypes = new Class[countTokens3];
        for (int k = 0; k < countTokens3; ++k) {
            exceptionTypes[k] = resolveClass(stringTokenizer3.nextToken(), this.classLoader);
        }
        // The return type is resolved last, and "*" makes it null.
        return new ReflectMethod(modifiers, name, declaringType, parameterTypes, parameterNames, exceptionTypes, resolveClass(returnTypeName, this.classLoader));
    }
    
    public static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked exception into an Error so that callers need no catch clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public static Invocation newCall(final Invocation.Marker invocationKind, final Object thisObject, final Object targetObject) {
        // All calls without arguments share one empty array.
        return new InvocationRecord(invocationKind, thisObject, targetObject, ReflectMethodFactory.noArgs);
    }
    
    public static Invocation newCallWithArg(final Invocation.Marker invocationKind, final Object thisObject, final Object targetObject, final Object arg) {
        return new InvocationRecord(invocationKind, thisObject, targetObject, new Object[] { arg });
    }
    
    public Invocation.Marker newCallSpec(final String kind, final ValueType valueType, final int line) {
        // Post-increment, so the first signature gets 0, the next 1, and so on.
        final int index = this.index++;
        return new InvocationRecord.MethodCallSignature(index, kind, valueType, this.newAccessor(line, -1));
    }
    
    public Accessor newAccessor(final int line, final int column) {
        // The column is ignored, and only the line reaches the accessor.
        return new ReflectAccessor(this.targetClass, this.methodName, line);
    }
    
    static {
        (ReflectMethodFactory.primitiveTypes = new Hashtable()).put("void", Void.TYPE);
        ReflectMethodFactory.primitiveTypes.put("boolean", Boolean.TYPE);
        ReflectMethodFactory.primitiveTypes.put("byte", Byte.TYPE);
        ReflectMethodFactory.primitiveTypes.put("char", Character.TYPE);
        ReflectMethodFactory.primitiveTypes.put("short", Short.TYPE);
        ReflectMethodFactory.primitiveTypes.put("int", Integer.TYPE);
        ReflectMethodFactory.primitiveTypes.put("long", Long.TYPE);
        ReflectMethodFactory.primitiveTypes.put("float", Float.TYPE);
        ReflectMethodFactory.primitiveTypes.put("double", Double.TYPE);
        ReflectMethodFactory.noArgs = new Object[0];
    }
}
