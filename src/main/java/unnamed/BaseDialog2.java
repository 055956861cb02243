/*
 * Builds a centered, dimmed Dialog whose style and content view come from subclass overrides. The
 * dialog is sized to the full screen width and to match parent height. The constructor creates and
 * configures the dialog, and show() calls initViews() before displaying it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixmeno.attach.R;

/**
 * 对话框基类，子类提供样式、内容视图和视图初始化
 */
public abstract class BaseDialog2 {
    public Context context;

    public Display display;
    public WindowManager.LayoutParams layoutParams;
    public static int commonStyle = R.style.common_dialog_style;
    public static int iosStyle = R.style.dialog_ios_style;
    public Dialog dialog;

    public int defaultColumns = 4;
    public int defaultRows = 8;

    public abstract int getStyleId();

    /**
     * getStyleId() and getContentView() run from this constructor, before the subclass's own field
     * initializers, so they must not depend on subclass instance fields.
     */
    public BaseDialog2(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        //未指定样式时用默认样式
        if (getStyleId() == 0) {
            dialog = new Dialog(context, commonStyle);
        } else {
            //其他模式
            dialog = new Dialog(context, getStyleId());
        }
        dialog.setContentView(getContentView());

        // Keeps the soft keyboard hidden when the dialog window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.6f;//背景变暗程度，范围是[0, 1]
        layoutParams.alpha = 1f;
        int[] widthAndHeight = getScreenSize(context);
        layoutParams.width = widthAndHeight[0];
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public abstract View getContentView();

    public abstract void initViews();

    public void show() {
        // initViews() runs on every show(), so it must tolerate repeated calls.
        initViews();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 获取屏幕宽高
     */
    public static int[] getScreenSize(Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        int[] size = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        size[0] = dm.widthPixels;//宽度
        size[1] = dm.heightPixels;//高度
        return size;
    }
}
