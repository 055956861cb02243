package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.base.library.R;

/**
 * The app-wide toolbar style (one of BaseToolbarActivity's TOOLBAR_TYPE_* values), the title extra
 * that screens pass each other, and the styling of toolbars that pages build themselves.
 */
public class ToolbarUtils {

    /**
     * Extra that carries a screen's toolbar title.
     */
    public static final String EXTRA_TITLE = "title";

    /**
     * The toolbar type of screens that don't pick their own.
     */
    public static int getDefaultToolbarType() {
        return BaseToolbarActivity.TOOLBAR_TYPE_NORMAL;
    }

    /**
     * True when the toolbar of this type has a coloured (or image) background, so its title and
     * icons are light; false for the white types, which take dark text and the "_dark" icons.
     */
    public static boolean isDarkToolbar(int toolbarType) {
        return toolbarType != BaseToolbarActivity.TOOLBAR_TYPE_WHITE
                && toolbarType != BaseToolbarActivity.TOOLBAR_TYPE_TRAN_WHITE;
    }

    public static void putTitle(Intent intent, String title) {
        intent.putExtra(EXTRA_TITLE, title);
    }

    /**
     * The title put by putTitle, or null when there are no extras or no title.
     */
    public static String getTitle(BaseBundle extras) {
        if (extras == null) {
            return null;
        }
        return extras.getString(EXTRA_TITLE);
    }

    /**
     * Styles a toolbar that a page has in its own layout the way BaseToolbarActivity styles its
     * own: background and title colour by type, and room for the status bar above it.
     *
     * @param fitsSystemWindows passed to rootLayout
     * @param padStatusBar      whether the toolbar grows by the status bar height
     * @param backView          optional back button; it finishes the activity
     * @param menuView          optional right-hand view, tinted like the title
     * @param bgResId           background drawable replacing the type's one, 0 for none
     */
    public static void configure(final FragmentActivity activity, boolean fitsSystemWindows, LinearLayout rootLayout,
                                 Toolbar toolbar, int toolbarType, boolean padStatusBar, TextView titleView,
                                 View backView, View menuView, int bgResId) {
        if (activity == null || toolbar == null) {
            return;
        }
        if (rootLayout != null) {
            rootLayout.setFitsSystemWindows(fitsSystemWindows);
        }
        int textColor;
        if (isDarkToolbar(toolbarType)) {
            textColor = activity.getResources().getColor(R.color.while_text_color);
            if (toolbarType == BaseToolbarActivity.TOOLBAR_TYPE_TRAN_DARK) {
                toolbar.setBackgroundColor(0);
            } else {
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_background);
            }
        } else {
            textColor = activity.getResources().getColor(R.color.black_434d69);
            if (toolbarType == BaseToolbarActivity.TOOLBAR_TYPE_TRAN_WHITE) {
                toolbar.setBackgroundColor(0);
            } else {
                toolbar.setBackgroundColor(activity.getResources().getColor(R.color.backgroud_while_bg));
            }
            StatusBarUtils.setDarkText(activity, StatusBarUtils.getMode(activity));
        }
        if (bgResId != 0) {
            toolbar.setBackgroundResource(bgResId);
        }
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
        if (menuView instanceof TextView) {
            ((TextView) menuView).setTextColor(textColor);
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (padStatusBar) {
            int statusBarHeight = 0;
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
            }
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
            }
            toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight, toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }
    }
}
