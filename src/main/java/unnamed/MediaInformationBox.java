/*
 * Container box of type "minf" whose findSampleTable scans only its direct children and returns
 * the first sample table box, or null if there is none.
 */
package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.SampleTableBox;

public class MediaInformationBox extends AbstractContainerBox {

    public SampleTableBox findSampleTable() {
        for (Box b : getBoxes()) {
            if (b instanceof SampleTableBox) {
                return (SampleTableBox) b;
            }
        }
        return null;
    }

    public MediaInformationBox() {
        super("minf");
    }
}
