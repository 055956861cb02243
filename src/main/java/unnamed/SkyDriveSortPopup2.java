/*
 * Shows a drop-down popup with three sort choices, saves the picked sort type in
 * UserPreferenceSettingRealm and highlights the current choice. Both constructors inflate the
 * layout, wire the three TextViews to this click handler and call setupPopup last, which reads the
 * stored type to color the entries. togglePopup shows or hides the popup below an anchor and
 * switches the optional arrowView between two states; restoreArrow resets the arrow whenever the
 * popup closes. A click saves the type, refreshes the current fragment when the host is
 * SkyDriveFragmentActivity, notifies sortChangeListener and dismisses the popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.db.UserPreferenceSettingRealm;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;

public class SkyDriveSortPopup2 implements View.OnClickListener {

    public Activity activity;

    public View contentView;
    public PopupWindow popupWindow;
    public int selectedColor;
    public int unselectedColor;
    public UserPreferenceSettingRealm preferences;
    /**
     * May be null; every arrow update checks for that first.
     */
    public TextView arrowView = null;
    /**
     * Optional; null means no notification on a sort change.
     */
    public SortChangeListener sortChangeListener;

    public TextView nameSortView;
    public TextView timeSortView;
    public TextView timeDescSortView;

    public SkyDriveSortPopup2(Activity activity, TextView arrowView) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_sky_drive_sort_type, null);
        // Initialised here, before togglePopup calls dpToPx.
        ScreenUtil3.init(activity);

        unselectedColor = Color.parseColor("#979797");
        selectedColor = Color.parseColor("#2e80d2");

        nameSortView = contentView.findViewById(R.id.txt_sort_by_name);
        timeSortView = contentView.findViewById(R.id.txt_sort_by_time);
        timeDescSortView = contentView.findViewById(R.id.txt_sort_by_time_desc);
        nameSortView.setOnClickListener(this);
        timeSortView.setOnClickListener(this);
        timeDescSortView.setOnClickListener(this);

        this.arrowView = arrowView;

        // Must exist before setupPopup, which opens it to read the stored sort type.
        preferences = new UserPreferenceSettingRealm();

        setupPopup();
    }

    /**
     * Same as the two-argument constructor, except that a true flag gives the ll_root container
     * the bg_choice_box_left background.
     */
    public SkyDriveSortPopup2(Activity activity, TextView arrowView, boolean needChangeRootViewBackground) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_sky_drive_sort_type, null);
        ScreenUtil3.init(activity);

        unselectedColor = Color.parseColor("#979797");
        selectedColor = Color.parseColor("#2e80d2");

        nameSortView = contentView.findViewById(R.id.txt_sort_by_name);
        timeSortView = contentView.findViewById(R.id.txt_sort_by_time);
        timeDescSortView = contentView.findViewById(R.id.txt_sort_by_time_desc);
        nameSortView.setOnClickListener(this);
        timeSortView.setOnClickListener(this);
        timeDescSortView.setOnClickListener(this);

        this.arrowView = arrowView;

        if (needChangeRootViewBackground) {
            LinearLayout rootView = contentView.findViewById(R.id.ll_root);
            rootView.setBackground(activity.getResources().getDrawable(R.drawable.bg_choice_box_left));
        }

        preferences = new UserPreferenceSettingRealm();

        setupPopup();
    }

    /**
     * 关闭弹窗
     */
    public boolean dismissIfShowing() {
        // Returns true whether or not the popup was showing; the arrow is restored only when the
        // popup is actually dismissed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreArrow();
        }
        return true;
    }

    public final void setupPopup() {
        popupWindow = new PopupWindow(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The store is opened only around each single read or write and closed right after.
        preferences.open();
        int sortType = preferences.getSkyDriveSortYypeId();
        preferences.close();

        // Type 0 goes with txt_sort_by_name, 2 with txt_sort_by_time and 1 with
        // txt_sort_by_time_desc, matching the values onClick writes.
        nameSortView.setTextColor(sortType == 0 ? selectedColor : unselectedColor);

        timeSortView.setTextColor(sortType == 2 ? selectedColor : unselectedColor);

        timeDescSortView.setTextColor(sortType == 1 ? selectedColor : unselectedColor);
    }

    public final void restoreArrow() {
        if (arrowView != null) {
            Drawable downArrow = activity.getResources().getDrawable(
                    R.drawable.drop_down_pressed);
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),
                    downArrow.getMinimumHeight());
            arrowView.setCompoundDrawables(null, null, downArrow, null);
            arrowView.setTextColor(activity.getResources().getColor(R.color.text_color_8E8E8E));
        }
    }

    /**
     * Width, height and focusability are reset on each call. When shown, the popup hangs below the
     * anchor, shifted 40 dp left, and arrowView switches to drop_down_unpressed with blue text.
     */
    public void togglePopup(View anchor) {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreArrow();
        } else {
            popupWindow.showAsDropDown(anchor, -ScreenUtil3.dpToPx(40f), 0);
            if (arrowView != null) {
                Drawable upArraw = activity.getResources().getDrawable(
                        R.drawable.drop_down_unpressed);
                upArraw.setBounds(0, 0, upArraw.getMinimumWidth(),
                        upArraw.getMinimumHeight());
                arrowView.setCompoundDrawables(null, null, upArraw, null);
                arrowView.setTextColor(activity.getResources().getColor(R.color.text_color_blue_36B2F0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch saves its type with a label string, then colors the chosen entry
        // selectedColor and the other two unselectedColor.
        if (v.getId() == R.id.txt_sort_by_time) {
            preferences.open();
            preferences.setSkyDriveSortType(2, "时间正序排序");
            preferences.close();
            timeSortView.setTextColor(selectedColor);
            nameSortView.setTextColor(unselectedColor);
            timeDescSortView.setTextColor(unselectedColor);
        } else if (v.getId() == R.id.txt_sort_by_name) {
            preferences.open();
            preferences.setSkyDriveSortType(0, "名称排序");
            preferences.close();
            nameSortView.setTextColor(selectedColor);
            timeSortView.setTextColor(unselectedColor);
            timeDescSortView.setTextColor(unselectedColor);
        } else if (v.getId() == R.id.txt_sort_by_time_desc) {
            preferences.open();
            preferences.setSkyDriveSortType(1, "时间倒序排序");
            preferences.close();
            timeSortView.setTextColor(unselectedColor);
            nameSortView.setTextColor(unselectedColor);
            timeDescSortView.setTextColor(selectedColor);
        }

        // Requires an exact class match, so a subclass host skips the refresh. The current tab
        // fragment is cast to NavigationCallback and must implement it.
        if(activity.getClass() == SkyDriveFragmentActivity.class){
            NavigationCallback currentFragment = (NavigationCallback)((SkyDriveFragmentActivity) activity).getmTabHost().getCurFragment();
            currentFragment.onPageRefresh();
        }

        if(sortChangeListener != null)
            sortChangeListener.onSortChanged();

        // Every click ends by closing the popup and restoring the arrow.
        popupWindow.dismiss();
        restoreArrow();
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setSortChangeListener(SortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    public interface SortChangeListener{
        public void onSortChanged();
    }
}
