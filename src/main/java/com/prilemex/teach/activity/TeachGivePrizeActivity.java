/*
 * Hosts GivePrizeFragment behind a light toolbar whose menu holds a mode-switch icon and a "表现"
 * text link. The link is shown only when the "growth_detail_url" extra is non-empty. The switch
 * icon stays hidden until the fragment calls showSwitchMenu or setSwitchMenu. switchType tracks
 * the mode: toggling flips between drip and score and tells the fragment through SwitchCallback,
 * and updateSwitchIcon redraws the icon to match. doFinish returns the changed score to the
 * caller.
 */
package com.prilemex.teach.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BaseFragmentActivity;
import unnamed.DensityUtil;
import unnamed.GivePrizeFragment;
import unnamed.SchemeRouter;

public class TeachGivePrizeActivity extends BaseFragmentActivity{

    /************************************/
    /*********** Constants **************/
    /************************************/
    public static final int TYPE_USER = 0;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_GROUP = 4;
    /**
     * Switch modes used by switchType; any value other than drip or score makes updateSwitchIcon
     * hide the icon.
     */
    public static final int MENU_ITEM_SWITCH_TYPE_DISABLE = 0;
    public static final int MENU_ITEM_SWITCH_TYPE_DRIP = 1;
    public static final int MENU_ITEM_SWITCH_TYPE_SCORE = 2;
    /************************************/
    /*********** Variables **************/
    /************************************/
    public int targetType = 0;
    public long targetId = 0;
    public String titleName = "";

    public ImageView switchIcon;
    public TextView detailText;
    public String growthDetailUrl = "";
    /**
     * Starts in drip mode, although the icon stays hidden until the fragment shows it.
     */
    public int switchType = MENU_ITEM_SWITCH_TYPE_DRIP;
    /**
     * showSwitchMenu hides the switch when the total exceeds this value: a total of 10 shows it,
     * 11 hides it.
     */
    public long scoreThreshold = 10;
    /**
     * When non-empty, a bitmap loaded from this URL replaces the built-in drip drawable.
     */
    public String switchIconUrl = "";

    /**
     * Implemented by the hosted fragment so it learns which mode the user switched to.
     */
    public interface SwitchCallback {
        void onSwitchEnabled();
        void onSwitchDisabled();
    }
    /************************************/
    /*********** Super override *********/
    /************************************/

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean disableScroll() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stored in titleName as well as returned; an empty name falls through to the default
            // title.
            titleName = bundle.getString("name", "");
            if (!TextUtils.isEmpty(titleName)) return titleName;
        }
        return "评价";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(GivePrizeFragment.class);
        return fragments;
    }

    @Override
    public int getToolbarType() {
        // Type 1 selects the black text and dark drawables used throughout this class.
        return 1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read while the menu is built, so the detail link's visibility follows the launching
            // intent.
            growthDetailUrl = bundle.getString("growth_detail_url", "");
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.teach_give_prize_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_item_detail);
        // switchIcon and detailText exist only after this menu is created, so the switch methods
        // below depend on it having run.
        switchIcon = (ImageView) menuItem.getActionView().findViewById(R.id.iv_type);
        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSwitchMenu();
            }
        });
        // Hidden until the fragment decides whether a switch applies.
        switchIcon.setVisibility(View.GONE);
        detailText = (TextView) menuItem.getActionView().findViewById(R.id.tv_detail);
        detailText.setText("表现");
        if (getToolbarType() == 1) {
            detailText.setTextColor(Color.parseColor("#000000"));
        } else {
            detailText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchGrowthDetail();
            }
        });
        detailText.setVisibility(View.GONE);
        // The link shows only when there is a URL to open.
        if (!TextUtils.isEmpty(growthDetailUrl)) detailText.setVisibility(View.VISIBLE);
        return true;
    }
    /************************************/
    /*********** Class methods **********/
    /************************************/
    public void doFinish(boolean isChange, long scoreValue) {
        if (isChange) {
            // Reuses the launching intent as the result and adds change_value; without a change,
            // finish runs with no result set here.
            Intent returnIntent = getIntent();
            returnIntent.putExtra("change_value", scoreValue);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }
    public final void launchGrowthDetail() {
        SchemeRouter.openWebPageWithoutToolbar(this, growthDetailUrl, "", false, false, true);
    }
    public final void toggleSwitchMenu() {
        // Drip goes to score and any other value goes to drip, so disable also toggles to drip.
        if (switchType == MENU_ITEM_SWITCH_TYPE_DRIP) {
            switchType = MENU_ITEM_SWITCH_TYPE_SCORE;
            if (getFragment() instanceof SwitchCallback) {
                ((SwitchCallback)getFragment()).onSwitchEnabled();
            }
        } else {
            switchType = MENU_ITEM_SWITCH_TYPE_DRIP;
            if (getFragment() instanceof SwitchCallback) {
                ((SwitchCallback)getFragment()).onSwitchDisabled();
            }
        }
        // Redraws after the mode change so the icon matches the new mode.
        updateSwitchIcon();
    }
    public final void updateSwitchIcon() {
        if (switchType == MENU_ITEM_SWITCH_TYPE_DRIP) {
            switchIcon.setVisibility(View.VISIBLE);
            if (getToolbarType() == 1) {
                switchIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_nav_drip_drak));
            } else {
                switchIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_nav_drip_light));
            }
            // The local drip drawable is set first, and the remote bitmap replaces it once it
            // loads.
            if (!TextUtils.isEmpty(switchIconUrl)) {
                Glide.with(this).asBitmap().load(switchIconUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Drops a late load if the mode changed meanwhile, so a score icon is not
                        // overwritten with the drip image.
                        if (switchType != MENU_ITEM_SWITCH_TYPE_DRIP) return;
                        Resources res = getResources();
                        // Scales the bitmap to a square of TEACHING_ICON_SIZE dp, converted to
                        // pixels, with filtering enabled.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, Bitmap.createScaledBitmap(resource,
                                DensityUtil.dp2px(TeachGivePrizeActivity.this, AppConstants.TEACHING_ICON_SIZE),
                                DensityUtil.dp2px(TeachGivePrizeActivity.this, AppConstants.TEACHING_ICON_SIZE), true));
                        switchIcon.setImageDrawable(bitmapDrawable);
                    }
                });
            }
        } else if (switchType == MENU_ITEM_SWITCH_TYPE_SCORE){
            switchIcon.setVisibility(View.VISIBLE);
            if (getToolbarType() == 1) {
                switchIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_nav_score_dark));
            } else {
                switchIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_nav_score_light));
            }
        } else {
            // Disable, or any unrecognised type, hides the icon.
            switchIcon.setVisibility(View.GONE);
        }
    }
    public void setSwitchMenu(int type) {
        // Accepts any int; updateSwitchIcon decides visibility from it.
        switchType = type;
        updateSwitchIcon();
    }
    public void showSwitchMenu(long scoreTotal, String iconUrl) {
        switchIconUrl = iconUrl;
        if (scoreTotal > scoreThreshold) {
            switchIcon.setVisibility(View.GONE);
            return;
        }
        switchIcon.setVisibility(View.VISIBLE);
        // A total within the threshold forces score mode and shows the score drawable.
        switchType = MENU_ITEM_SWITCH_TYPE_SCORE;
        updateSwitchIcon();
    }
    public void unshowSwitchMenu() {
        // Hides the icon without changing switchType, so a later update restores it in the same
        // mode.
        switchIcon.setVisibility(View.GONE);
    }
}
