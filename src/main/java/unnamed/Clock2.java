package unnamed;

/**
 * Source of the current time that a dynamic time range is measured against.
 */
public interface Clock2 {

    long getSeconds();

}
