package unnamed;

/**
 * The start of a message on the wire: its name, its type code and its sequence id.
 */
public final class MessageHeader {
    public final String name;
    public final byte type;
    public final int seqid;

    public MessageHeader(String name, byte type, int seqid) {
        this.name = name;
        this.type = type;
        this.seqid = seqid;
    }
}
