package unnamed;

/**
 * A recorded value, told apart by its id and key.
 */
public class StyleValue {
    public int id;
    public String key;
}
