package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.db.UserPreferenceSettingRealm;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drop-down for filtering the sky drive by file type. The choice (type ids and name) is stored in
 * UserPreferenceSettingRealm, the anchor text shows its name, and the listener (or, without one, the page shown)
 * is told to reload. Resource types:
 * 1 image, 2 video, 3 audio, 4 document, 0 and 5 the rest; "其他" stores the ids to leave out.
 */
public class FileTypePopup implements View.OnClickListener {

    public interface FileTypeChangeListener {
        void onFileTypeChanged();
    }

    public interface OnFileTypeChangeListener {
        void onFileTypeChanged();
    }

    private static final String ALL_IDS = "0,1,2,3,4,5";
    private static final String[] NAMES = {"全部", "图片", "视频", "音频", "文档", "其他"};
    private static final String[] IDS = {ALL_IDS, "1", "2", "3", "4", "1,2,3,4"};

    public Activity activity;
    public int useType;
    public TextView arrowView;
    public PopupWindow popupWindow;
    public LinearLayout contentView;
    public UserPreferenceSettingRealm preferences;
    public List<TextView> itemViews = new ArrayList<>();
    public int selectedColor = Color.parseColor("#2e80d2");
    public int unselectedColor = Color.parseColor("#979797");
    public FileTypeChangeListener fileTypeChangeListener;
    public OnFileTypeChangeListener onFileTypeChangeListener;

    public FileTypePopup(Activity activity, int useType, TextView arrowView) {
        this(activity, useType, null, arrowView);
    }

    /**
     * {@code allowedTypes}, when not empty, is a comma-separated list of the resource types offered (with "全部").
     */
    public FileTypePopup(Activity activity, int useType, String allowedTypes, TextView arrowView) {
        this.activity = activity;
        this.useType = useType;
        this.arrowView = arrowView;
        preferences = new UserPreferenceSettingRealm();

        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        List<String> allowed = TextUtils.isEmpty(allowedTypes) ? null : Arrays.asList(allowedTypes.split(","));
        for (int i = 0; i < NAMES.length; i++) {
            if (allowed != null && i > 0 && i < NAMES.length - 1 && !allowed.contains(IDS[i])) {
                continue;
            }
            if (allowed != null && i == NAMES.length - 1) {
                continue;
            }
            TextView item = new TextView(activity);
            item.setText(NAMES[i]);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(this);
            contentView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemViews.add(item);
        }

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreArrow();
            }
        });
        highlightStored();
    }

    private void highlightStored() {
        preferences.open();
        String name = preferences.getSkyDriveFileTypeName();
        preferences.close();
        if (TextUtils.isEmpty(name)) {
            name = NAMES[0];
        }
        for (TextView item : itemViews) {
            item.setTextColor(name.contentEquals(item.getText()) ? selectedColor : unselectedColor);
        }
        if (arrowView != null && !TextUtils.isEmpty(name)) {
            arrowView.setText(name);
        }
    }

    private void restoreArrow() {
        if (arrowView != null) {
            arrowView.setTextColor(unselectedColor);
        }
    }

    public void setFileTypeChangeListener(FileTypeChangeListener listener) {
        this.fileTypeChangeListener = listener;
    }

    public void setOnFileTypeChangeListener(OnFileTypeChangeListener listener) {
        this.onFileTypeChangeListener = listener;
    }

    /** Opens the list under {@code anchor}, or closes it when open. */
    public void togglePopup(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            highlightStored();
            popupWindow.showAsDropDown(anchor);
            if (arrowView != null) {
                arrowView.setTextColor(selectedColor);
            }
        }
    }

    public void show(TextView anchor) {
        togglePopup(anchor);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean dismissIfShowing() {
        boolean showing = popupWindow.isShowing();
        dismiss();
        return showing;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        preferences.open();
        preferences.setSkyDriveFileType(IDS[index], NAMES[index]);
        preferences.close();
        highlightStored();

        if (fileTypeChangeListener == null && onFileTypeChangeListener == null
                && activity instanceof FragmentActivity) {
            // No listener: the page shown (the sky drive tab's fragment) reloads itself.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NavigationCallback && fragment.isVisible()) {
                    ((NavigationCallback) fragment).onPageRefresh();
                }
            }
        }
        if (fileTypeChangeListener != null) {
            fileTypeChangeListener.onFileTypeChanged();
        }
        if (onFileTypeChangeListener != null) {
            onFileTypeChangeListener.onFileTypeChanged();
        }
        popupWindow.dismiss();
    }
}
