/*
 * Loads a garden item's info, runs Bluetooth scans for session user type 1, and scores the student
 * whose device is found. The "garden_item_id" extra drives the info request. Its callback stores
 * gardenItemInfo and only then starts the first scan, because the score dialog reads its score
 * definition and URLs through the getters below. The scanning flag is shared by the toolbar
 * indicator, the menu tap and the discovery callback, and updateScanIndicator keeps the view
 * matching the flag. The dialog is anchored on the rootView captured in initTitleFragment.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.EvaluateGardenItemInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BluetoothScanner;
import unnamed.GardenScoreDialog;
import unnamed.GardenItemWebFragment;
import unnamed.LogUtil;
import unnamed.TabPagerActivity;
import unnamed.TeachApi;
import unnamed.ToolbarUtils;

/**
 * Garden item detail. It loads the item info, then for session user type 1 starts a scan. A
 * resolved device opens an GardenScoreDialog for that uid, and finishing it reloads every Reloadable
 * tab.
 */
public class TeachGardenItemDetailActivity extends TabPagerActivity implements TeachApi.GardenItemInfoCallback{

    /************************************/
    /*********** Variables **************/
    /************************************/
    public TextView handringText;
    /**
     * Together with handringText, assigned only in onCreateOptionsMenu for user type 1; while
     * null, updateScanIndicator does nothing.
     */
    public ImageView loadingIcon;
    /**
     * Loaded in initData and started on loadingIcon whenever a scan is in progress.
     */
    public Animation loadingAnimation;

    /**
     * Stays 0 when the extra is missing; the value goes both to the info request and to each score
     * dialog.
     */
    public long gardenItemId = 0;
    /**
     * Null until the info callback delivers a non-null bean, so the three getters return null
     * before then.
     */
    public EvaluateGardenItemInfoBean gardenItemInfo = null;
    /**
     * Holds the most recently created dialog so its own submit listener can dismiss it.
     */
    public GardenScoreDialog evaluatePage;
    public boolean scanning = false;

    /**
     * Implemented by tab fragments that must re-fetch after a score is submitted; reloadData calls
     * it on every tab that implements it.
     */
    public interface Reloadable {
        void reload();
    }
    /************************************/
    /*********** Super override *********/
    /************************************/

    @Override
    public void dealloc() {
        // Released for every user type, unlike the type-gated start of scanning.
        BluetoothScanner.releaseAdapter(getActivity());
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gardenItemId = bundle.getLong("garden_item_id", 0);
        }
        // Loaded before the request so the indicator can spin as soon as the first scan begins.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.base_rotate);
        TeachApi.getGardenItemInfo(this, false, UserSession.getInstance().getToken(), gardenItemId, this);
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Kept because the scan callback shows the GardenScoreDialog on rootView.
        rootView = findViewById(R.id.fragment_tab_pager);
        Bundle bundle = getIntent().getExtras();
        String statUrl = "";
        int selfFlag = 0;
        if (bundle != null) {
            statUrl = bundle.getString("stat_url", "");
            selfFlag = bundle.getInt("self_flag", 0);
        }
        ArrayList<String[]> fragments = new ArrayList<String[]>();
        fragments.add(new String[] {"项目详情", GardenItemWebFragment.class.getName()});
        // The second tab exists only when "stat_url" is non-empty; a "self_flag" of 1 only changes
        // that tab's title.
        if (!TextUtils.isEmpty(statUrl)) {
            String tabName = "完成统计";
            if (selfFlag == 1) {
                tabName = "完成评价";
            }
            fragments.add(new String[] {tabName, GardenItemWebFragment.class.getName()});
        }
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users of any other type get no menu, so the indicator views stay null.
        if (UserSession.getInstance().getUserType() != 1) return true;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.teach_garden_item_detail_te_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_item_handring);
        handringText = (TextView) menuItem.getActionView().findViewById(R.id.tv_handring);
        loadingIcon = (ImageView) menuItem.getActionView().findViewById(R.id.iv_loading);
        handringText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text starts a manual scan; while one is running the text is hidden
                // and the guard ignores repeated starts.
                startScanHandring();
            }
        });
        // On a light toolbar the text turns black and the spinner uses its dark drawable.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            handringText.setTextColor(Color.parseColor("#000000"));
            loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_loading_dark));
        }
        // Syncs the indicator because a scan may already have started from the info callback
        // before this menu was created.
        updateScanIndicator();
        return true;
    }

    @Override
    public void onGetBasicGardenItemInfoData(EvaluateGardenItemInfoBean gardenItemInfoBean) {
        // A null bean leaves gardenItemInfo unchanged, and no automatic scan starts.
        if (gardenItemInfoBean != null) {
            gardenItemInfo = gardenItemInfoBean;
            if (UserSession.getInstance().getUserType() == 1) {
                // The scan waits for the item info because the GardenScoreDialog reads the score define
                // and both URLs from it.
                startScanHandring();
            }
        }
    }

    /************************************/
    /*********** Class methods **********/
    /************************************/
    public final void updateScanIndicator() {
        // No-op until the menu views exist.
        if (handringText == null || loadingIcon == null) return;
        // The text and the spinning icon are mutually exclusive: when idle the text shows and the
        // animation is cleared; when scanning the icon shows and spins.
        if (!scanning) {
            handringText.setVisibility(View.VISIBLE);
            handringText.setText("感知");
            loadingIcon.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        } else {
            handringText.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(loadingAnimation);
        }
    }

    public List<String[]> getGardenItemScoreDefine() {
        if (gardenItemInfo != null) {
            return gardenItemInfo.getScore();
        }
        return null;
    }

    public String getTeachingFillUrl() {
        if (gardenItemInfo != null && gardenItemInfo.getTeaching_info() != null) {
            return gardenItemInfo.getTeaching_info().evaluate_url;
        }
        return null;
    }

    public String getTeachingEmptyUrl() {
        if (gardenItemInfo != null && gardenItemInfo.getTeaching_info() != null) {
            return gardenItemInfo.getTeaching_info().evaluate_gray_url;
        }
        return null;
    }
    public void reloadData() {
        // Walks every tab index up to the inherited CONTENT length and reloads only the fragments
        // that implement Reloadable.
        for (int i = 0; i < CONTENT.length; i++) {
            if (fragmentAdapter.getFragment(i) instanceof Reloadable) {
                Reloadable reloadable = (Reloadable) fragmentAdapter.getFragment(i);
                reloadable.reload();
            }
        }
    }
    public final void startScanHandring() {
        LogUtil.debug("dev", "startScanHandring");
        if (scanning) return;
        scanning = true;
        // Switches the indicator to the spinner before discovery begins.
        updateScanIndicator();
        BluetoothScanner.resetCounters();
        BluetoothScanner.startDiscovery(
                this, "",
                1L, 50.0,
                new BluetoothScanner.FoundCallback() {
                    @Override
                    public void onDeviceResolved(UserInfoBean deviceByMacBean) {
                        // Each callback ends the scan and restores the text before checking for a
                        // device, so a null result still resets the indicator.
                        scanning = false;
                        updateScanIndicator();
                        if (deviceByMacBean == null) return;
                        // Built from the item id, the resolved uid, a fixed 0, and the score
                        // define and teaching URLs; those are null if item info has not arrived.
                        evaluatePage = new GardenScoreDialog(
                                TeachGardenItemDetailActivity.this, gardenItemId, deviceByMacBean.getUid(), 0,
                                getGardenItemScoreDefine(), getTeachingFillUrl(), getTeachingEmptyUrl(), new GardenScoreDialog.OnScoreListener() {
                            @Override
                            public void onScoreSubmitted() {
                                // Dismiss first, then reload every Reloadable tab so the submitted
                                // score appears.
                                evaluatePage.dismiss();
                                reloadData();
                            }
                        });
                        // Anchored on rootView, which initTitleFragment set from the tab pager
                        // layout.
                        evaluatePage.show(rootView);
                    }
                });
    }
}
