package unnamed;

import com.googlecode.mp4parser.annotations.DoNotParseDetail;

public class TrackFragmentBox extends Mp4Box {
    public TrackFragmentBox() {
        super("traf");
    }

    /**
     * Returns the first TrackFragmentHeaderBox child, or null if there is none.
     */
    @DoNotParseDetail
    public TrackFragmentHeaderBox getTrackFragmentHeaderBox() {
        for (Box box : getBoxes()) {
            if (box instanceof TrackFragmentHeaderBox) {
                return (TrackFragmentHeaderBox) box;
            }
        }
        return null;
    }

}
