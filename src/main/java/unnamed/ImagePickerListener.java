package unnamed;

/**
 * The listener that ImagePickerView reports to: onFiles with the chosen paths, onItemSelected for
 * a tapped image, onFinish after its list changed and onStart when a pick ends with nothing
 * chosen. Same events as ImagePickerCallback, which ImagePickerGrid takes.
 */
public interface ImagePickerListener extends ImagePickerCallback {
}
