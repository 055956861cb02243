/*
 * Holds the parameter types, parameter names and exception types of a member signature, on top of
 * what ValueTypeBase keeps. When a type array was not passed to the constructor, its getter fills
 * it once from getClassArrayField and returns that stored array from then on.
 */
package unnamed;

public abstract class AbstractMemberSignature extends ValueTypeBase {
    public AbstractMemberSignature(int param, String name, Class cls, Class[] paramTypes, String[] paramNames, Class[] exceptTypes) {
        super(param, name, cls);
        this.parameterTypes = paramTypes;
        this.parameterNames = paramNames;
        this.exceptionTypes = exceptTypes;
    }

    public Class[] parameterTypes;

    public String[] parameterNames;

    public Class[] exceptionTypes;


    public Class[] getExceptionTypes() {
        if (this.exceptionTypes == null) {
            // Exception types are read from index 5 and parameter types from index 3;
            // parameterNames has no such fallback and stays as passed.
            this.exceptionTypes = getClassArrayField(5);
        }
        return this.exceptionTypes;
    }

    public Class[] getParameterTypes() {
        if (this.parameterTypes == null) {
            this.parameterTypes = getClassArrayField(3);
        }
        return this.parameterTypes;
    }

}
