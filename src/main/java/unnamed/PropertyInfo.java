/*
 * Describes one serializable property backed by a getter or setter method or by a field, with its
 * order, name and resolved Java type. The constructors work out the property's type: from the
 * field, from a one-argument method's parameter, or else from the method's return type. Type
 * variables are then resolved either through the declaring class's superclass chain
 * (findTypeArgument) or against a declaring generic type (resolveType). Instances sort by order
 * and then by name. The get, set and annotation helpers prefer the method over the field when both
 * are present.
 */
package unnamed;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class PropertyInfo implements Comparable<PropertyInfo> {
    public final String name;
    public final Class<?> type;
    public final Type genericType;
    public final Method method;
    public final Field field;
    public final Class<?> declaringClass;
    // true when the type was taken from the method's return value
    public boolean fromReturn = false;
    /**
     * Primary sort key for compareTo; lower values sort first.
     */
    public int order;

    /**
     * Builds a field-backed property with a type supplied by the caller, so no resolution is done
     * here. ordinal is accepted but not stored.
     */
    public PropertyInfo(String name, Class<?> declaringClass, Class<?> type, Type genericType, Field field, int order, int ordinal) {
        this.name = name;
        this.declaringClass = declaringClass;
        this.type = type;
        this.genericType = genericType;
        this.method = null;
        this.field = field;
        this.order = order;
        if (field != null) {
            field.setAccessible(true);
        }
    }

    // Replaces type variables in type3 with the actual arguments of type2, where they can be found.
    public static Type resolveType(Class<?> type, Type type2, Type type3) {
        // With no class or no declaring type there is nothing to resolve against, so type3 comes
        // back unchanged.
        if (type != null && type2 != null) {
            if (type3 instanceof GenericArrayType) {
                Type genericComponentType = ((GenericArrayType) type3).getGenericComponentType();
                Type resolveType = resolveType(type, type2, genericComponentType);
                if (genericComponentType != resolveType) {
                    // A resolved component yields a plain array class, so any generic arguments of
                    // the component are lost; for example, T[] with T bound to String becomes
                    // String[].class.
                    return Array.newInstance(TypeUtils.getRawClass(resolveType), 0).getClass();
                }
                return type3;
            } else if (!TypeUtils.isGenericParamType(type2)) {
                return type3;
            } else {
                if (type3 instanceof TypeVariable) {
                    TypeVariable typeVariable = (TypeVariable) type3;
                    // Finds the argument by name among the raw class's type parameters; with type2
                    // as Box<String> and Box declared as Box<T>, a type3 of T resolves to String.
                    ParameterizedType parameterizedType = (ParameterizedType) TypeUtils.getGenericParamType(type2);
                    Class<?> cls = TypeUtils.getRawClass(parameterizedType);
                    for (int i = 0; i < cls.getTypeParameters().length; i++) {
                        if (cls.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                            return parameterizedType.getActualTypeArguments()[i];
                        }
                    }
                }
                // A type variable that was not matched above falls through to here and ends up
                // returned unchanged.
                if (type3 instanceof ParameterizedType) {
                    ParameterizedType parameterizedType2 = (ParameterizedType) type3;
                    Type[] actualTypeArguments = parameterizedType2.getActualTypeArguments();
                    boolean changed = false;
                    for (int i2 = 0; i2 < actualTypeArguments.length; i2++) {
                        Type type4 = actualTypeArguments[i2];
                        // Only direct arguments are substituted, so List<T> becomes List<Integer>
                        // for Box<Integer>, but List<List<T>> keeps its inner T.
                        if (type4 instanceof TypeVariable) {
                            TypeVariable typeVariable2 = (TypeVariable) type4;
                            if (type2 instanceof ParameterizedType) {
                                ParameterizedType parameterizedType3 = (ParameterizedType) type2;
                                for (int i3 = 0; i3 < type.getTypeParameters().length; i3++) {
                                    if (type.getTypeParameters()[i3].getName().equals(typeVariable2.getName())) {
                                        actualTypeArguments[i2] = parameterizedType3.getActualTypeArguments()[i3];
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }
                    // A new ParameterizedTypeImpl is built only when some argument changed, so
                    // callers can compare by identity to detect a resolution.
                    if (changed) {
                        return new ParameterizedTypeImpl(actualTypeArguments, parameterizedType2.getOwnerType(), parameterizedType2.getRawType());
                    }
                }
            }
        }
        return type3;
    }

    // Walks up the superclasses of clazz to find the actual argument bound to the given type variable.
    public static Type findTypeArgument(Class<?> clazz, TypeVariable<?> type) {
        Class<?> cls = clazz;
        // The declaration that owns the variable identifies which superclass's arguments to read.
        GenericDeclaration decl = type.getGenericDeclaration();
        while (true) {
            Type superType = cls.getGenericSuperclass();
            // Reaching the root of the hierarchy without a matching superclass yields null; only
            // superclasses are searched, not interfaces.
            if (superType == null) {
                return null;
            }
            if (superType instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) superType;
                if (pType.getRawType() == decl) {
                    GenericDeclaration gd = decl;
                    TypeVariable<?>[] typeVariableArr = gd.getTypeParameters();
                    Type[] typeArguments = pType.getActualTypeArguments();
                    for (int i = 0; i < typeVariableArr.length; i++) {
                        // Matches by identity against the declaration's own parameters. With
                        // IntBox extends Box<Integer>, Box's T resolves to Integer.
                        if (typeVariableArr[i] == type) {
                            return typeArguments[i];
                        }
                    }
                    // The matching superclass was found but the variable is not one of its
                    // parameters, so the search stops here rather than going further up.
                    return null;
                }
                cls = TypeUtils.getRawClass(superType);
            } else {
                cls = TypeUtils.getRawClass(superType);
            }
        }
    }

    /**
     * Delegates with no declaring class or type, so type variables are left unresolved.
     */
    public PropertyInfo(String name, Method method, Field field, int order, int ordinal) {
        this(name, method, field, null, null, order, ordinal);
    }

    /**
     * Delegates with order 0, so such properties sort only by name among themselves.
     */
    public PropertyInfo(String name, Method method, Field field, Class<?> declaringClass, Type declaringType) {
        this(name, method, field, declaringClass, declaringType, 0, 0);
    }

    /**
     * Either method or field must be non-null; when method is null the field is dereferenced
     * directly. The declaringClass parameter shadows the field of the same name: the field is set
     * from the member's own declaring class, while the parameter is used only to resolve type
     * variables.
     */
    public PropertyInfo(String name, Method method, Field field, Class<?> declaringClass, Type declaringType, int order, int ordinal) {
        this.name = name;
        this.method = method;
        this.field = field;
        this.order = order;
        if (method != null) {
            method.setAccessible(true);
        }
        if (field != null) {
            field.setAccessible(true);
        }
        Class<?> propType;
        Type propGenericType;
        if (method != null) {
            // Exactly one parameter marks a setter and takes its type from the parameter; any
            // other arity is treated as a getter and takes its type from the return value.
            if (method.getParameterTypes().length == 1) {
                propType = method.getParameterTypes()[0];
                propGenericType = method.getGenericParameterTypes()[0];
            } else {
                propType = method.getReturnType();
                propGenericType = method.getGenericReturnType();
                this.fromReturn = true;
            }
            this.declaringClass = method.getDeclaringClass();
        } else {
            propType = field.getType();
            propGenericType = field.getGenericType();
            this.declaringClass = field.getDeclaringClass();
        }
        // An erased type of Object that comes from a type variable is first resolved through the
        // superclass chain. For a field "T value" in Box<T>, read via IntBox extends Box<Integer>,
        // type becomes Integer.class and genericType becomes Integer.
        if (declaringClass != null && propType == Object.class && (propGenericType instanceof TypeVariable)) {
            Type actualType = findTypeArgument(declaringClass, (TypeVariable) propGenericType);
            if (actualType != null) {
                this.type = TypeUtils.getRawClass(actualType);
                this.genericType = actualType;
                return;
            }
        }
        Type actualGenericType = resolveType(declaringClass, declaringType, propGenericType);
        // The erased type is replaced only when resolution produced a parameterized type or a
        // class; other results keep the original erased type alongside the new generic type.
        if (actualGenericType != propGenericType) {
            if (actualGenericType instanceof ParameterizedType) {
                propType = TypeUtils.getRawClass(actualGenericType);
            } else if (actualGenericType instanceof Class) {
                propType = TypeUtils.getRawClass(actualGenericType);
            }
        }
        this.genericType = actualGenericType;
        this.type = propType;
    }

    public Field getField() {
        return this.field;
    }

    @Override
    public int compareTo(PropertyInfo other) {
        // Order wins first, so order 1 "zeta" sorts before order 2 "alpha". With equal orders the
        // names compare lexicographically.
        int order = this.order;
        int otherOrder = other.order;
        if (order < otherOrder) {
            return -1;
        }
        if (order > otherOrder) {
            return 1;
        }
        return this.name.compareTo(other.name);
    }

    public String getName2() {
        return this.name;
    }

    public String getMemberName() {
        // Produces the declaring class's fully qualified name, a dot, and the method or field
        // name.
        Member member = getMember();
        return member.getDeclaringClass().getName() + "." + member.getName();
    }

    public Object getValue(Object target) throws IllegalAccessException, InvocationTargetException {
        if (this.method != null) {
            // Calls the method with no arguments, so this works only for getter-backed or
            // field-backed properties; a one-argument setter fails here.
            return this.method.invoke(target, new Object[0]);
        }
        return this.field.get(target);
    }

    public Class<?> getType() {
        return this.type;
    }

    public Type getGenericType() {
        return this.genericType;
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
        // An annotation on the method takes precedence; the field is checked only when the method
        // lacks it or is absent.
        Annotation annotation = null;
        if (this.method != null) {
            annotation = this.method.getAnnotation(annotationType);
        }
        if (annotation == null && this.field != null) {
            annotation = this.field.getAnnotation(annotationType);
        }
        return (T) annotation;
    }

    public Member getMember() {
        if (this.method != null) {
            return this.method;
        }
        return this.field;
    }

    public Method getMethod() {
        return this.method;
    }

    public void setValue(Object target, Object value) throws IllegalAccessException, InvocationTargetException {
        if (this.method != null) {
            // Passes exactly one argument, so this expects a setter or a field; a zero-argument
            // getter fails here.
            this.method.invoke(target, value);
        } else {
            this.field.set(target, value);
        }
    }

    public void makeAccessible(boolean readOnly) throws SecurityException {
        // Only one member is made accessible, the method when present and otherwise the field,
        // whatever readOnly is.
        if (this.method != null) {
            this.method.setAccessible(true);
        } else {
            this.field.setAccessible(true);
        }
    }

    public boolean isFromReturn() {
        return this.fromReturn;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
