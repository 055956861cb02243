package unnamed;

/**
 * Taps on the currency rows of an order (open a row, delete a row), as the removable list
 * hands them on.
 */
public interface OnCurrencyItemClickListener extends DeleteClickListener {
}
