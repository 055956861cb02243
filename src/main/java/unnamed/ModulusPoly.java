package unnamed;

/**
 * A polynomial whose coefficients are elements of a prime-size {@link GaloisField}, stored highest
 * degree first.
 */
public final class ModulusPoly extends TrimmedPolynomial<GaloisField> {

    public ModulusPoly(GaloisField field, int[] coefficients) {
        super(field, coefficients);
    }
}
