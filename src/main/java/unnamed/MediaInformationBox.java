package unnamed;

public class MediaInformationBox extends Mp4Box {

    /**
     * Returns the first sample table child, or null if there is none. The box type is "minf".
     */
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
