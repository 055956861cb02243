/*
 * MP4 box of type "senc". Its behaviour is inherited from AbstractSampleEncryptionBox; only the
 * box type is set here.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.AbstractSampleEncryptionBox;

/**
 * Sample encryption info.
 */
public class SampleEncryptionBox extends AbstractSampleEncryptionBox {
    public SampleEncryptionBox() {
        super("senc");
    }

}
