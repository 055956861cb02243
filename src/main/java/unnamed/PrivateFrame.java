package unnamed;

/**
 * An ID3 private frame (PRIV): the owner and the owner's data.
 */
public class PrivateFrame extends TitledItem {
    public final String owner;
    public final byte[] privateData;

    public PrivateFrame(String title, String owner, byte[] privateData) {
        super(title);
        this.owner = owner;
        this.privateData = privateData;
    }
}
