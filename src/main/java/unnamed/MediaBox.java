/*
 * Container box of type "mdia" in an MP4 box tree. Its three lookups scan only its direct children
 * and return the first media header, handler or media information box, or null when none is
 * present.
 */
package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaHeaderBox;

public class MediaBox extends AbstractContainerBox {

    public MediaHeaderBox findMediaHeader() {
        // Nested boxes are not searched, and if several matching children exist only the first in
        // box order is returned.
        for (Box b : getBoxes()) {
            if (b instanceof MediaHeaderBox) {
                return (MediaHeaderBox) b;
            }
        }
        return null;
    }

    public HandlerBox findHandler() {
        for (Box b : getBoxes()) {
            if (b instanceof HandlerBox) {
                return (HandlerBox) b;
            }
        }
        return null;
    }

    public MediaInformationBox findMediaInformation() {
        for (Box b : getBoxes()) {
            if (b instanceof MediaInformationBox) {
                return (MediaInformationBox) b;
            }
        }
        return null;
    }

    public MediaBox() {
        super("mdia");
    }
}
