package unnamed;

/**
 * The callback an {@link ImageCompressConfig} carries for its compression job; it declares no
 * members.
 */
public interface CompressCallback {
}
