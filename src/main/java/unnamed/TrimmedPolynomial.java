package unnamed;

/**
 * A polynomial whose coefficients are elements of a field F, stored highest degree first, with
 * leading zero coefficients dropped.
 */
public abstract class TrimmedPolynomial<F> {

    public final F field;
    public final int[] coefficients;

    protected TrimmedPolynomial(F field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading zeros are dropped; all zeros leave the single coefficient 0.
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}
