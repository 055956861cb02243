package unnamed;

/**
 * The node list of the pad's node dialog: the same list and choice as the phone's node page.
 */
public class NodeSelectDialogFragment extends NodeSelectFragment {
}
