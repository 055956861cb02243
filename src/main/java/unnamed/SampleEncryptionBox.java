package unnamed;

/**
 * Sample encryption info.
 */
public class SampleEncryptionBox extends BaseBox {
    public SampleEncryptionBox() {
        // The box type is the four-character code senc.
        super("senc");
    }

}
