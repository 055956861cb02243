package unnamed;

/**
 * Web app page of a detail screen (the "url" argument); the host's toolbar button reloads it.
 */
public class WebAppFragment extends DefaultWebFragment implements Refreshable {

    @Override
    public void refresh() {
        reloadWebView();
    }
}
