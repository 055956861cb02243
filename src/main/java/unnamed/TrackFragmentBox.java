/*
 * Container box of the "traf" type, whose getter scans its child boxes for a track fragment
 * header.
 */
package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.fragment.TrackFragmentHeaderBox;

import com.googlecode.mp4parser.annotations.DoNotParseDetail;

public class TrackFragmentBox extends AbstractContainerBox {
    public TrackFragmentBox() {
        super("traf");
    }

    @DoNotParseDetail
    public TrackFragmentHeaderBox getTrackFragmentHeaderBox() {
        // Returns the first header in child order, or null when there is none.
        for (Box box : getBoxes()) {
            if (box instanceof TrackFragmentHeaderBox) {
                return (TrackFragmentHeaderBox) box;
            }
        }
        return null;
    }

}
