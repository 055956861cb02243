package unnamed;

/**
 * An {@link Invocation} implementation that stores details of the invocation.
 */
public class InvocationRecord implements Invocation {
    /**
     * Every field is public and mutable. args keeps the caller's array itself, not a copy.
     */
    public Invocation.Marker signature;
    public Object proxy;
    public Object result;
    public Object[] args;

    /**
     * Create an {@link InvocationRecord}
     * @param signature
     *     The method signature
     * @param proxy
     *     The proxy object
     * @param result
     *     The result of the invocation
     * @param args
     *     The method parameters
     */
    public InvocationRecord(Invocation.Marker signature, Object proxy, Object result, Object[] args) {
        this.signature = signature;
        this.proxy = proxy;
        this.result = result;
        this.args = args;
    }

    @Override
    public Object getValue() {
        return result;
    }

    /**
     * Depends on signature being non-null; the text comes only from the signature, not from args
     * or result.
     */
    @Override
    public final String toString() {
        return signature.toString();
    }

    /**
     * A signature for a method call.
     */
    public static class MethodCallSignature implements Invocation.Marker {
        /**
         * Only methodName and parameterTypes appear in describe, so signatures differing only in
         * returnType or index print alike.
         */
        public String methodName;
        public ValueType parameterTypes;
        public Accessor returnType;
        public int index;

        /**
         * Create a signature.
         * @param methodName
         *     The method name
         * @param parameterTypes
         *     The parameter types
         * @param returnType
         *     The method return type
         */
        public MethodCallSignature(int index, String methodName, ValueType parameterTypes, Accessor returnType) {
            this.methodName = methodName;
            this.parameterTypes = parameterTypes;
            this.returnType = returnType;
            this.index = index;
        }

        @Override
        public final String toString() {
            return describe(SignatureFormatter.DEFAULT);
        }

        /**
         * Example: name "foo" gives "foo(" + cached parameter text + ")", with the name run
         * through ctx. parameterTypes must be a DelimitedSignature, or the cast throws.
         */
        public String describe(SignatureFormatter ctx) {
            return new StringBuffer().append(ctx.formatName(getMethodName())).append("(").append(((DelimitedSignature) getParameterTypes()).getCachedString(ctx)).append(")").toString();
        }


        public String getMethodName() {
            return methodName;
        }

        public ValueType getParameterTypes() {
            return parameterTypes;
        }
    }
}
