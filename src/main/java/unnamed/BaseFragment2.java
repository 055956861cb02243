package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Fragment base of the app's pages: BaseFragment's life cycle, with defaults for a page without
 * its own layout, and the helpers its subclasses call.
 */
public class BaseFragment2 extends BaseFragment {

    /**
     * 0 keeps Fragment's own (empty) view.
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    /**
     * The arguments the host gave this page (a BaseFragmentActivity passes its intent's extras).
     */
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * The "tab_name" argument a tab host gives each tab page, or null.
     */
    public String getTab_name() {
        Bundle bundle = getArguments();
        return bundle == null ? null : bundle.getString("tab_name");
    }

    /**
     * Height of the system status bar, as the hosting toolbar screen pads it.
     */
    public int getStatusBarHeight() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseToolbarActivity && ((BaseToolbarActivity) activity).isFinishInit) {
            return ((BaseToolbarActivity) activity).getStatusBarHeight();
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Reloads the page's list after its host changed the data (e.g. a question was added); pages
     * with a list override it.
     */
    public void refreshList() {
    }

    public void doFinishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Request parameters of the domain_list API for this page; pages that serve it override this.
     */
    public Map<String, String> getDomainParams(String apiName, String v, String domainName) {
        return null;
    }
}
