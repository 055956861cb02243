/*
 * Holds a method's signature, adding a return type to the shared member data, and renders it as
 * text through a formatter.
 */
package unnamed;

public class ReflectMethod extends AbstractMemberSignature implements MethodInfo {
  public Class returnType;

  public ReflectMethod(int modifiers, String name, Class declaredClass, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes, Class returnType) {
    super(modifiers, name, declaredClass, parameterTypes, parameterNames, exceptionTypes);
    this.returnType = returnType;
  }

  @Override
  public String computeString(SignatureFormatter formatter) {
    StringBuffer sb = new StringBuffer();
    sb.append(formatter.formatModifiers(getModifiers()));
    // The return type and the space after it are written only when the formatter is spaced;
    // otherwise the declaring name follows the modifiers directly.
    if (formatter.spaced) {
      sb.append(formatter.formatReturnType(getReturnType()));
    }
    if (formatter.spaced) sb.append(" ");
    sb.append(formatter.formatDeclaringName(getType(),getClassName()));
    sb.append(".");
    sb.append(getSimpleName());
    // The formatter appends the parameter types and then the exception types onto the same buffer,
    // after the simple name.
    formatter.appendParameterTypes(sb,getParameterTypes());
    formatter.appendExceptionTypes(sb,getExceptionTypes());
    return sb.toString();
  }

  /**
   * Resolved lazily: a null return type is read from field 6 with getClassField once, then cached.
   */
  public Class getReturnType() {
    if (this.returnType == null) {
      return this.returnType = getClassField(6);
    }
    else {
      return this.returnType;
    }
  }
}
