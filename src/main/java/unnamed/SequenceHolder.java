/*
 * Holds one sequence number in a volatile field, so a write on one thread is seen by reads on
 * others.
 */
package unnamed;

public class SequenceHolder {
    public volatile long sequenceNumber;

    public SequenceHolder(long sequence) {
        this.sequenceNumber = sequence;
    }

}
