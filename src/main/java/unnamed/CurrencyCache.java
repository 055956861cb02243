package unnamed;

/**
 * The school's wealth currency as the last wealth detail request reported it (logo and name),
 * for later screens. Both stay null until StudentWealthApi has loaded a detail with data.
 */
public class CurrencyCache {
    public static String currencyLogo;
    public static String currencyName;
}
