/*
 * Does integer arithmetic modulo a prime, with multiply, inverse and log served from exponent and
 * log tables built from a generator. ModulusPoly instances take this field for their coefficients,
 * and the zero and one polynomials are built once here. DEFAULT_FIELD uses 929 with generator 3.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField DEFAULT_FIELD = new GaloisField(929, 3);
    public final int[] expTable;
    public final int[] logTable;
    public final ModulusPoly one;
    public final int size;
    public final ModulusPoly zero;

    public GaloisField(int primitive, int generator) {
        this.size = primitive;
        this.expTable = new int[primitive];
        this.logTable = new int[primitive];
        int x = 1;
        for (int i = 0; i < primitive; i++) {
            this.expTable[i] = x;
            // expTable[i] holds generator^i mod primitive; e.g. with 929 and 3, the entries start
            // 1, 3, 9, 27.
            x = (x * generator) % primitive;
        }
        // Only exponents up to primitive-2 are recorded, since exponent primitive-1 wraps back to
        // 1; logTable[0] stays 0, which is why log rejects 0.
        for (int i2 = 0; i2 < primitive - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new ModulusPoly(this, new int[]{0});
        this.one = new ModulusPoly(this, new int[]{1});
    }

    public ModulusPoly getZero() {
        return this.zero;
    }

    public ModulusPoly getOne() {
        return this.one;
    }

    public ModulusPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zero;
        }
        // Index 0 holds the highest-degree term, so a degree-d monomial is the coefficient
        // followed by d zeros.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new ModulusPoly(this, coefficients);
    }

    public int add(int a, int b) {
        return (a + b) % this.size;
    }

    public int subtract(int a, int b) {
        // Adding size first keeps the result non-negative for inputs already inside the field.
        return ((this.size + a) - b) % this.size;
    }

    public int exp(int a) {
        return this.expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return this.logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // If a = g^k then its inverse is g^(size-1-k), since g^(size-1) = 1.
        return this.expTable[(this.size - this.logTable[a]) - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add under multiplication and wrap modulo size-1, the length of the generator's
        // cycle.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    public int getSize() {
        return this.size;
    }
}
