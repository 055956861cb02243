package unnamed;

/**
 * Told by {@link BaseEditAdapter#configEditText} when the text of a row's field changes and when the field takes
 * the focus.
 */
public interface EditTextCallback {

    void onTextChanged(String text);

    void onFocused();
}
