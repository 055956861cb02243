package unnamed;

public class MediaBox extends Mp4Box {

    /**
     * Each finder returns the first matching child box, or null if there is none.
     */
    public MediaHeaderBox findMediaHeader() {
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

    /**
     * The box type is "mdia".
     */
    public MediaBox() {
        super("mdia");
    }
}
