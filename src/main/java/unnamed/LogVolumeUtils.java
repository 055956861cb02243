package unnamed;

public class LogVolumeUtils {

    /**
     * The sign is ignored: 60 and -60 both give 100, and 35 gives 10.
     */
    public static double toGain(int value) {
        double volumeDB;
        // Logarithmic scale: every 25 steps beyond 35 multiply the gain by ten
        volumeDB = Math.abs(value) - 35;
        double gain = Math.pow(10.0, volumeDB / 25.0) * 10;
        return gain;
    }
}
