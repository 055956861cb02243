package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmeno.attach.bean.SelectMenuListBean;

import java.util.List;

/**
 * A menu that slides up from the bottom of the screen: an optional title, one row per entry (its typeName, and its
 * icon when set) and a cancel row. Tapping an entry closes the menu and hands the entry to the listener.
 */
public class ActionMenuPopup extends PopupWindow {

    /** Told which entry was tapped; implement the one method the screen uses. */
    public interface ActionMenuListener {
        default void onActionSelected(SelectMenuListBean item) {
        }

        default void onItemClick(SelectMenuListBean item) {
        }

        default void onItemSelected(SelectMenuListBean item) {
        }

        default void onMenuSelected(SelectMenuListBean item) {
        }
    }

    public Context context;
    public List<SelectMenuListBean> menuList;
    public ActionMenuListener listener;
    public LinearLayout rootLayout;
    public TextView titleView;
    public LinearLayout itemLayout;

    public ActionMenuPopup(Context context, List<SelectMenuListBean> menuList, ActionMenuListener listener) {
        super(context);
        this.context = context;
        this.menuList = menuList;
        this.listener = listener;

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));

        titleView = newRow(context, Color.parseColor("#999999"), 13);
        rootLayout.addView(titleView);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(itemLayout);

        TextView cancelView = newRow(context, Color.parseColor("#333333"), 16);
        cancelView.setText("取消");
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dip(8);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootLayout.addView(cancelView, cancelParams);

        setContentView(rootLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        refresh();
    }

    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private TextView newRow(Context context, int textColor, int textSizeSp) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(textColor);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        row.setBackgroundColor(Color.WHITE);
        row.setMinHeight(dip(48));
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Rebuilds the rows from the entry list (after the list changed). */
    public void refresh() {
        itemLayout.removeAllViews();
        if (menuList == null) {
            return;
        }
        for (final SelectMenuListBean item : menuList) {
            TextView row = newRow(context, Color.parseColor("#333333"), 16);
            row.setText(item.getTypeName());
            if (item.getIcon() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(dip(8));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onActionSelected(item);
                        listener.onItemClick(item);
                        listener.onItemSelected(item);
                        listener.onMenuSelected(item);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 1;
            itemLayout.addView(row, params);
        }
    }

    /**
     * Shows the menu at the bottom of {@code parent}'s window, under {@code title} (none when empty), with the rows of
     * the entries the list holds by then.
     */
    public void show(View parent, String title) {
        refresh();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Dims the screen behind the menu until it closes. */
    public void dimBackground() {
        if (!(context instanceof Activity)) {
            return;
        }
        final Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                window.setAttributes(attributes);
            }
        });
    }
}
