/*
 * Static helpers that show and dismiss the app's dialogs, keeping the latest dialog of each kind
 * in a static field. Most show methods first return if the context is a finishing Activity. They
 * then dismiss the held dialog of that kind if it is showing, then build, store and show a new
 * one. The dismiss helpers and getters read these fields, so they act on the latest dialog of that
 * kind. The image-confirm overloads all go through showImageDialog and share the loadingDialog
 * field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ixmeno.attach.activity.ProtectEyeDialogActivity;

public class DialogUtil {
    public final static String TAG = LogUtil.buildTag(DialogUtil.class);
    /**
     * Fields are replaced on each show and never cleared on dismiss, so a dismissed dialog stays
     * referenced until the next show of its kind.
     */
    public static WarningDialog warningDialog;
    public static DoubleLineInputDialog confirmDialog;
    public static MessageDialog messageDialog;
    public static ListDialog listDialog;
    public static ShareDialog shareDialog;
    public static CreateFolderDialog inputDialog;
    public static OptionDialog optionDialog;
    /**
     * Despite its name, this holds the ImageDialog used by showImageDialog and the image-confirm
     * overloads.
     */
    public static ImageDialog loadingDialog;
    public static TipDialog tipDialog;
    public static GifTipDialog gifDialog;

    /**
     * Returns "" only when no message dialog was ever shown; after a dismiss it still reads the
     * last one's text.
     */
    public static String getMessageText() {
        if (messageDialog != null) {
            return messageDialog.getText();
        }
        return "";
    }

    /**
     * The null check makes this a no-op before the first tip dialog; the field is kept after
     * dismissing.
     */
    public static void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public static void dismissListDialog() {
        if (listDialog != null) {
            listDialog.dismiss();
        }
    }

    public static void dismissMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    public static void dismissOptionDialog() {
        if (optionDialog != null) {
            optionDialog.dismiss();
        }
    }

    public static void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    public static void dismissWarningDialog() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
    }

    /**
     * The popup is built fresh and not stored, so no dismiss helper reaches it. If the finishing
     * check itself throws, the exception is printed and the popup is still shown.
     */
    public static void showPopup(View view, Activity ctx, int type, String text, ConfirmDialogListener.DialogClickListener listener) {
        try {
            if (ctx.isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ConfirmDialogListener(ctx, type, text, listener).showAt(view);
    }

    public static void showDetailedPopup(View view, Activity ctx, int type, String icon, String title, String subTitle, ConfirmDialogListener.DialogClickListener listener) {
        try {
            if (ctx.isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ConfirmDialogListener(ctx, type, icon, title, subTitle, listener).showAt(view);
    }

    /**
     * For a Context that is not an Activity the cast throws ClassCastException, which is caught
     * and printed, and the dialog is still shown; the other show methods behave the same way.
     */
    public static void showConfirmDialog(Context context, String msg, String title, String hint, String btn1, String btn2, View.OnClickListener l1, View.OnClickListener l2) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A showing confirm dialog is closed before the new one replaces it, so two never stay
        // open through this field.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            dismissConfirmDialog();
            confirmDialog = null;
        }
        confirmDialog = new DoubleLineInputDialog(context, msg, title, hint, btn1, btn2, l1, l2);
        confirmDialog.show();
    }

    public static void showImageDialog(Context context, int image, String msg, String cancel, String ok, View.OnClickListener l1, View.OnClickListener l2) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The held image dialog is closed only if showing; otherwise it is just overwritten.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissImageDialog();
            loadingDialog = null;
        }
        loadingDialog = new ImageDialog(context, image, msg, cancel, ok, l1, l2);
        loadingDialog.show();
    }

    public static void showGifDialog(Context context, String copyText, String imgPath, String jumpUrl, long timeout, ActivityCallbacks.ResultCallback callback) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty image path shows a notice through LogUtil.showConfirm and returns before
        // the held GIF dialog is touched.
        if (TextUtils.isEmpty(imgPath)) {
            LogUtil.showConfirm(context, "提示", "GIF图片异常", null, null);
            return;
        }
        if (gifDialog != null && gifDialog.isShowing()) {
            gifDialog.dismiss();
            gifDialog = null;
        }
        // A non-positive timeout becomes 3; for example 0 or -5 both give 3.
        if (timeout <= 0) {
            timeout = 3;
        }
        // A null callback passes null through; otherwise the wrapper forwards the dialog's
        // callback to onResultOk.
        gifDialog = new GifTipDialog(context, copyText, imgPath, jumpUrl, timeout, callback == null ? null : new CallbackHolder.CoinCallback() {
            @Override
            public void onCallback() {
                callback.onResultOk();
            }
        });
        gifDialog.show();
    }

    public static DoubleLineInputDialog getConfirmDialog() {
        return confirmDialog;
    }

    /**
     * Unlike most show methods this one has no finishing check, and it returns the dialog so the
     * caller can read what was typed.
     */
    public static CreateFolderDialog showInputDialog(Context context, int image, String title, String hint1, String hint2, String default1, View.OnClickListener cancelListener, View.OnClickListener okListener, TextWatcher watcher) {
        if (inputDialog != null && inputDialog.isShowing()) {
            dismissInputDialog();
            inputDialog = null;
        }
        inputDialog = new CreateFolderDialog(context, image, title, hint1, hint2, default1, cancelListener, okListener, watcher);
        inputDialog.show();
        return inputDialog;
    }

    public static void showProtectEyeDialog(Context context) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing happens unless eye protection is enabled and the activity's static flag says it
        // is not already started, so repeated calls do not stack activities.
        if (!EyeProtectUtil.isEnabled()) {
            return;
        }
        if (!ProtectEyeDialogActivity.isStarted) {
            Intent intent = new Intent(context, ProtectEyeDialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void showWarningDialog(Context context, String message, String limit, String close, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (warningDialog != null && warningDialog.isShowing()) {
            dismissWarningDialog();
            warningDialog = null;
        }
        // The title is fixed, and the 0, 0 size arguments are passed through unchanged;
        // setCancelable(false) means the dialog must be closed through its buttons or a dismiss
        // call.
        warningDialog = new WarningDialog(context, "温馨提示", message, limit, close, 0, 0, cancelListener, okListener);
        warningDialog.setCancelable(false);
        warningDialog.show();
    }

    public static void showDialog(Context context, String title, String message, String limit, String close, int height, int width, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (warningDialog != null && warningDialog.isShowing()) {
            dismissWarningDialog();
            warningDialog = null;
        }
        // Same as showWarningDialog, but with the caller's title and size, and it shares the
        // warningDialog field, so each replaces the other.
        warningDialog = new WarningDialog(context, title, message, limit, close, height, width, cancelListener, okListener);
        warningDialog.setCancelable(false);
        warningDialog.show();
    }

    public static void showShareDialog(Context context, View listener, String title, String subTitle, String image, String center, String left, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            dismissShareDialog();
            shareDialog = null;
        }
        shareDialog = new ShareDialog(context, listener, title, subTitle, image, center, left, cancelListener, okListener);
        shareDialog.setCancelable(false);
        shareDialog.show();
    }

    /**
     * Returns null when no share dialog was ever shown.
     */
    public static String getShareTitle() {
        if (shareDialog != null) {
            return shareDialog.getTitle();
        }
        return null;
    }

    public static void showOptionDialog(Context context, String message, String left, String center, String right, String height, int widthPadding, int heightPadding, View.OnClickListener cancelListener, View.OnClickListener okListener, OptionDialog.OptionListener listener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (optionDialog != null && optionDialog.isShowing()) {
            dismissOptionDialog();
            optionDialog = null;
        }
        // Height is a String here while the padding values are ints, all passed through to
        // OptionDialog as given.
        optionDialog = new OptionDialog(context, message, left, center, right, height, widthPadding, heightPadding, cancelListener, okListener, listener);
        optionDialog.setCancelable(false);
        optionDialog.show();
    }

    public static void showMessageDialog(Context context, String title, String message, String quit, String saveAndQuit, String save, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            dismissMessageDialog();
            messageDialog = null;
        }
        messageDialog = new MessageDialog(context, title, message, quit, saveAndQuit, save, cancelListener, okListener);
        messageDialog.show();
    }

    public static void showListDialog(Context context, int listener, String title, String quit, String btnText, View.OnClickListener cancelListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listDialog != null && listDialog.isShowing()) {
            dismissListDialog();
            listDialog = null;
        }
        // The int named listener is passed through unchanged to ListDialog.
        listDialog = new ListDialog(context, listener, title, quit, btnText, cancelListener);
        listDialog.show();
    }

    public static void showTipDialog(Context context, String message, String limit, String close, String height, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            dismissTipDialog();
            tipDialog = null;
        }
        // The tip dialog gets 0, 0 for its two int size arguments and cannot be cancelled by back
        // or outside touch.
        tipDialog = new TipDialog(context, message, limit, close, height, 0, 0, cancelListener, okListener);
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Needs a confirm dialog to have been shown; it dereferences the field with no null or showing
     * check.
     */
    public static void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    public static void dismissImageDialog() {
        // Needs an image dialog to have been shown; there is no null check here, while
        // dismissDialog has one.
        loadingDialog.dismiss();
    }

    public static void dismissInputDialog() {
        inputDialog.dismiss();
    }

    /**
     * A two-button confirmation over a picture (a non-positive image shows none); it is closed with
     * dismissImageDialog, dismissDialog or dismiss.
     */
    public static void showConfirmDialog(Context context, int image, String msg, String cancel, String ok, View.OnClickListener l1, View.OnClickListener l2) {
        showImageDialog(context, image > 0 ? image : 0, msg, cancel, ok, l1, l2);
    }

    public static void showConfirmDialog(Context context, String msg, String cancel, String ok, View.OnClickListener l1, View.OnClickListener l2) {
        showImageDialog(context, 0, msg, cancel, ok, l1, l2);
    }

    public static void showConfirmDialog(Context context, String title, String msg, String cancel, String ok, View.OnClickListener l1, View.OnClickListener l2) {
        // The title is set after show, on whatever loadingDialog then holds.
        showImageDialog(context, 0, msg, cancel, ok, l1, l2);
        if (loadingDialog != null) {
            loadingDialog.setTitle(title);
        }
    }

    public static void startGlobalDialog(Context context, int image, String msg, String cancel, String ok, View.OnClickListener l1, View.OnClickListener l2) {
        showImageDialog(context, image, msg, cancel, ok, l1, l2);
    }

    /**
     * A message with a single button.
     */
    public static void showDialog(Context context, int image, String msg, String cancel, String ok, View.OnClickListener okListener) {
        // The cancel listener is passed as null, so only the ok button carries a listener.
        showImageDialog(context, image, msg, cancel, ok, null, okListener);
    }

    /**
     * Closes the dialog of showConfirmDialog(context, image, ...), showDialog or showImageDialog, if
     * one is showing.
     */
    public static void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Alias of dismissDialog, acting only on the image dialog field.
     */
    public static void dismiss() {
        dismissDialog();
    }
}
