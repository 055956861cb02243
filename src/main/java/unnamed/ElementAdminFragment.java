package unnamed;

/**
 * The messages of the task sheet assistant ("element_admin"), hosted by ElementMessageActivity and
 * by ImMessageListActivity: the same list, paging and actions as the system messages.
 */
public class ElementAdminFragment extends ChatAdminFragment {
    @Override
    public String getDefaultAdmin() {
        return "element_admin";
    }
}
