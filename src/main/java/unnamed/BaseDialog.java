/*
 * Base for dialogs built on an Android Dialog: the constructor creates the dialog with a style
 * chosen by the subclass, sets the subclass's content view, and sizes the window to most of the
 * screen width with wrapped height, centered and dimmed. Subclasses supply the style, the content
 * and a prepare hook that show runs just before displaying. dismiss tears the dialog down and
 * drops the reference, after which isShowing reports false.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixmeno.attach.R;

public abstract class BaseDialog {

    public Dialog dialog;
    public Display display;
    public Context context;

    /**
     * 对话框的窗口属性
     */
    public WindowManager.LayoutParams params;

    /**
     * Returned by getStyleId for the common dialog style.
     */
    public static final int DEFAULT_STYLE = 0;

    public static int iosStyle = R.style.dialog_ios_style;

    public static int commonStyle = R.style.common_dialog_style;

    public int gapDivisor = 4;

    /**
     * 宽度边距
     */
    public int marginDivisor = 8;

    public BaseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // A style id of 0 (DEFAULT_STYLE) selects commonStyle. getStyleId and createContentView
        // run inside this constructor, before any subclass field initializers, so they must not
        // rely on subclass fields.
        if (getStyleId() == 0) {
            dialog = new Dialog(context, commonStyle);
        } else {
            dialog = new Dialog(context, getStyleId());
        }
        dialog.setContentView(createContentView());
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //窗口属性
        params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.6f;
        params.alpha = 1f;
        int[] screenSize = getScreenSize(context);
        // Width leaves 1/marginDivisor of the screen as margin: on a 1080-pixel-wide screen, 1080
        // - 1080/8 = 1080 - 135 = 945 pixels.
        params.width = screenSize[0] - screenSize[0] / marginDivisor;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//自适应
        dialog.getWindow().setAttributes(params);
    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException; returns {width,
     * height} in pixels.
     */
    public static int[] getScreenSize(Context ac) {
        int[] size = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) ac).getWindowManager().getDefaultDisplay().getMetrics(dm);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    public BaseDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public void dismiss() {
        try {
            if (context == null) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        } catch (ClassCastException e) {

        } catch (Exception e) {

        } finally {
            // The finally block runs even on the early return when context is null, so dialog is
            // cleared on every path and isShowing then returns false.
            dialog = null;
        }
    }


    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }


    public void show() {
        prepare();
        dialog.show();
    }

    public abstract int getStyleId();

    /**
     * 显示前调用
     */
    public abstract void prepare();

    /**
     * 创建要显示的内容
     *
     * @return view
     */

    public abstract View createContentView();
}
