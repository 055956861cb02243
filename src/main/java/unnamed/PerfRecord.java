package unnamed;

/**
 * A performance record: how many times the measured thing happened and the total of its values.
 */
public class PerfRecord extends StyleValue {
    public int count;
    public long total;
}
