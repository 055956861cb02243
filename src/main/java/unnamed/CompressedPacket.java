package unnamed;

/**
 * A packet whose body may be compressed, with the stream it travels on: 1 marks the upstream.
 */
public class CompressedPacket {

    public int streamType;

    public CompressedPacket(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        return "CompressedPacket{streamType=" + streamType + "}";
    }
}
