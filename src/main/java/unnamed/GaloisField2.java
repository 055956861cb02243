package unnamed;

/**
 * Galois Field arithmetic over elements represented by integers. All arithmetic is
 * carried out modulo a given irreducible polynomial.
 * Addition and subtraction are simply XOR.
 */
public final class GaloisField2 {

  /**
   * The last argument is the generator base b. Only FIELD_285_256 uses 0, all others use 1.
   */
  public static final GaloisField2 FIELD_4096 = new GaloisField2(0x1069, 4096, 1);

  public static final GaloisField2 FIELD_1024 = new GaloisField2(0x409, 1024, 1);

  public static final GaloisField2 FIELD_64 = new GaloisField2(0x43, 64, 1);

  public static final GaloisField2 FIELD_16 = new GaloisField2(0x13, 16, 1);

  public static final GaloisField2 FIELD_285_256 = new GaloisField2(0x11D, 256, 0);

  public static final GaloisField2 FIELD_301_256 = new GaloisField2(0x12d, 256, 1);

  public static final GaloisField2 DEFAULT_FIELD_256 = FIELD_301_256;

  public static final GaloisField2 DEFAULT_FIELD_64 = FIELD_64;

  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial zero;
  public final GaloisPolynomial one;
  public final int size;
  public final int primitive;
  public final int generatorBase;

  /**
   * Create a representation of GF(size) using polynomial (primitive) as the field
   * polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *  the bits of an int, where the least-significant bit represents the constant
   *  coefficient
   * @param size the size of the field. The size should be a power of 2.
   * @param b the factor b in the generator polynomial can be 0- or 1-based
   * (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
   */
  public GaloisField2(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    expTable = new int[size];
    logTable = new int[size];
    // expTable[i] is 2^i, reduced by the field polynomial whenever it overflows. In FIELD_16, x
    // runs 1, 2, 4, 8, then 16 ^ 0x13 = 3, so expTable[4] = 3.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    // The last index is skipped because 2^(size-1) wraps back to 1 and would overwrite log(1) = 0.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GaloisPolynomial(this, new int[]{0});
    one = new GaloisPolynomial(this, new int[]{1});
  }

  public GaloisPolynomial getZero() {
    return zero;
  }

  public GaloisPolynomial getOne() {
    return one;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  public GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    // A zero coefficient returns the shared zero polynomial. Otherwise coefficients are stored
    // highest degree first, with only the leading term set.
    if(coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  /**
   * Implements both addition and subtraction -- they are the same in GF(size).
   *
   * @return sum/difference of a and b
   */
  public static int add(int a, int b) {
    return a ^ b;
  }

  /**
   * @return 2 to the power of a in GF(size)
   */
  public int exp(int a) {
    // a must lie in 0..size-1, or the table lookup throws.
    return expTable[a];
  }

  /**
   * @return base 2 log of a in GF(size)
   */
  public int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Since 2^(size-1) = 1, the inverse of a is 2^(size-1-log a). In GF(16), 3 has log 4, so its
    // inverse is expTable[11].
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  public int multiply(int a, int b) {
    if(a == 0 || b == 0) {
      return 0;
    }
    // Exponents wrap modulo size-1, the order of the nonzero elements, so the sum of two logs
    // always lands inside the table.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getSize() {
    return size;
  }

  public int getGeneratorBase() {
    return generatorBase;
  }

  @Override
  public String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
