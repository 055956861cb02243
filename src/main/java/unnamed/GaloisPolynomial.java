package unnamed;

/**
 * A polynomial whose coefficients are elements of a power-of-two size {@link GaloisField2}, stored highest
 * degree first.
 */
public final class GaloisPolynomial extends TrimmedPolynomial<GaloisField2> {

    public GaloisPolynomial(GaloisField2 field, int[] coefficients) {
        super(field, coefficients);
    }
}
