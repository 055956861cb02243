package unnamed;

/**
 * A resource descriptor that carries the pattern of the resources it names.
 */
public interface ResourcePattern {

    String getPattern();

    void setPattern(String pattern) throws IllegalArgumentException;
}
