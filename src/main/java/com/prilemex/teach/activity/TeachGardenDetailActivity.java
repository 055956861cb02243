/*
 * Shows a theme-detail pager and, for session user type 1, runs a Bluetooth discovery that opens a
 * per-student web page. initTitleFragment always adds one tab and adds a second only when the user
 * type is 1; that type comes from the "user_type" extra, or from the session when the extra is
 * missing. It also stores the "student_url" extra, which the scan callback later reads. Scans
 * start in initData and again on each resume after initialisation. The scanning flag blocks
 * overlapping runs, and only the discovery callback clears it.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;

import java.util.ArrayList;

import unnamed.UserSession;
import unnamed.BluetoothScanner;
import unnamed.LogUtil;
import unnamed.SchemeRouter;
import unnamed.TabPagerActivity;
import unnamed.TeachGardenWebFragment;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;

public class TeachGardenDetailActivity extends TabPagerActivity{

    /************************************/
    /*********** Variables **************/
    /************************************/
    public boolean scanning = false;
    /**
     * Filled from the "student_url" extra in initTitleFragment; the scan callback appends the
     * student_uid query parameter to it.
     */
    public String studentUrl = "";


    /**
     * Implemented by tab fragments that should reload when the scan menu item is tapped; fragments
     * that do not implement it are left alone.
     */
    public interface Refreshable {
        void refresh();
    }
    /************************************/
    /*********** Super override *********/
    /************************************/

    @Override
    public void dealloc() {
        // Gated on the same session check that starts scans, so the adapter is released only for
        // users who could have started one.
        if (UserSession.getInstance().getUserType() == 1) {
            BluetoothScanner.releaseAdapter(getActivity());
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // 如果是老师环境，则开启扫描握手的process
        if (UserSession.getInstance().getUserType() == 1) {
            startScanHandring();
        }
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> fragments = new ArrayList<String[]>();
        fragments.add(new String[] {"主题详情", TeachGardenWebFragment.class.getName()});
        // Session type is the default; a "user_type" extra, when present, overrides it below.
        int userType = UserSession.getInstance().getUserType();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userType = bundle.getInt("user_type", UserSession.getInstance().getUserType());
            studentUrl = bundle.getString("student_url", "");
        }
        // Each entry pairs a tab title with a fragment class name, and both tabs use the same
        // class. With user_type 1 the list has two entries; otherwise it has one.
        if (userType == 1) {
            fragments.add(new String[] {"完成统计", TeachGardenWebFragment.class.getName()});
        }
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = getIntent().getExtras();
        // The menu is inflated only when the extra is present and equals 1; returning true without
        // inflating leaves the toolbar with no scan item.
        if (bundle == null || !bundle.containsKey("user_type") ||
                bundle.getInt("user_type") != 1)
            return true;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.teach_garden_detail_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_item_scan);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                refreshCurrentFragment();
                // Returning false leaves the click unconsumed, so default menu handling still runs
                // after the refresh.
                return false;
            }
        });
        // Light toolbars get the dark variant of the scan icon so it stays visible.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem.setIcon(getResources().getDrawable(R.drawable.teach_nav_garden_detail_scan_dark));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the inherited isFinishInit flag, so resumes only restart scanning after
        // initialisation; the scanning guard also stops a second run while one is active.
        if (isFinishInit && UserSession.getInstance().getUserType() == 1) {
            startScanHandring();
        }
    }

    /************************************/
    /*********** Class methods **********/
    /************************************/
    public final void refreshCurrentFragment() {
        if (fragmentAdapter.getFragment(viewPager.getCurrentItem()) instanceof Refreshable) {
            Refreshable refreshable = (Refreshable) fragmentAdapter.getFragment(viewPager.getCurrentItem());
            refreshable.refresh();
        }
    }

    public final void startScanHandring() {
        LogUtil.debug("dev", "startScanHandring");
        // Re-entrancy guard: a resume or init call during an active discovery is ignored.
        if (scanning) return;
        scanning = true;
        BluetoothScanner.resetCounters();
        BluetoothScanner.startDiscovery(
                this, "",
                1L, 50.0,
                new BluetoothScanner.FoundCallback() {
                    @Override
                    public void onDeviceResolved(UserInfoBean deviceByMacBean) {
                        // Cleared before the null check, so a scan that resolves nothing can still
                        // be restarted on the next resume.
                        scanning = false;
                        if (deviceByMacBean == null) return;
                        try {
                            long other_student_id = deviceByMacBean.getUid();
                            // Chooses the separator from whether a query already exists, e.g.
                            // "page?a=1" with uid 42 becomes "page?a=1&student_uid=42", while
                            // "page" becomes "page?student_uid=42".
                            String url = studentUrl.contains("?")?
                                    studentUrl + "&student_uid=" + other_student_id:
                                    studentUrl + "?student_uid=" + other_student_id;
                            SchemeRouter.openBetterWebviewWithToolbarFlag(getActivity(), url, false);
                        } catch (Exception e) {
                            // Any exception while building or opening the URL is reported with a
                            // toast instead of propagating.
                            ToastUtil.show(getActivity(), "数据异常，无法显示详情");
                        }
                        // Reached only for a non-null device, because the null case returned
                        // earlier, so the adapter is released after a resolved student page is
                        // handled.
                        BluetoothScanner.releaseAdapter(getActivity());
                    }
                });
    }
}
