package unnamed;

/**
 * An edit page (fragment) that submits its input when its host's confirm button is pressed: the same as
 * ConfirmCallback, under the name the class-info and questionnaire editors use.
 */
public interface ViewCallback extends ConfirmCallback {
}
