package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.activity.BaseInputOneLineTextActivity;

/**
 * Opens the input screen (BaseInputOneLineTextActivity) for a text, a one-line text or a number,
 * and hands the entered value back. Each kind has its own request code, so the result reaches the
 * callback method of that kind. The host activity must pass its results to handleActivityResult
 * (activities forward them to their fragments).
 */
public class InputDialogHelper {
    public final static int REQUEST_TEXT = 7101;
    public final static int REQUEST_ONE_LINE_TEXT = 7102;
    public final static int REQUEST_NUMBER = 7103;

    /**
     * Callers that open only one kind, or treat all kinds alike, implement onTextResult alone:
     * one-line texts and numbers then arrive there too.
     */
    public interface InputResultCallback {
        void onTextResult(String text);

        default void onOneLineTextResult(String text) {
            onTextResult(text);
        }

        default void onNumberResult(String number) {
            onTextResult(number);
        }
    }

    public static void showInputDialog(Context context, String title, String content) {
        showInputDialog(context, title, content, "", 0, true);
    }

    public static void showInputDialog(Context context, String title, String content, String hint) {
        showInputDialog(context, title, content, hint, 0, true);
    }

    public static void showInputDialog(Context context, String title, String content, String hint, int lengthLimit) {
        showInputDialog(context, title, content, hint, lengthLimit, true);
    }

    /**
     * @param lengthLimit most characters allowed, 0 for no limit
     * @param multiLine   false shows a one-line field; the result still comes as a text
     */
    public static void showInputDialog(Context context, String title, String content, String hint, int lengthLimit, boolean multiLine) {
        Intent intent = buildIntent(context, title, content, hint);
        intent.putExtra("multi_line", multiLine ? 1 : 0);
        intent.putExtra("length_limit", lengthLimit);
        start(context, intent, REQUEST_TEXT);
    }

    public static void showOneLineInput(Context context, String title, String content) {
        Intent intent = buildIntent(context, title, content, "");
        intent.putExtra("multi_line", 0);
        start(context, intent, REQUEST_ONE_LINE_TEXT);
    }

    public static void showNumberInput(Context context, String title, String content) {
        Intent intent = buildIntent(context, title, content, "");
        intent.putExtra("number_flag", 1);
        start(context, intent, REQUEST_NUMBER);
    }

    /**
     * @param minNum lowest value accepted; with maxNum 0 and minNum 0 any number is accepted
     * @param maxNum highest value accepted
     */
    public static void showNumberInputDialog(Context context, String title, String content, String hint, float minNum, float maxNum) {
        Intent intent = buildIntent(context, title, content, hint);
        intent.putExtra("number_flag", 1);
        intent.putExtra("min_num", minNum);
        intent.putExtra("max_num", maxNum);
        start(context, intent, REQUEST_NUMBER);
    }

    /**
     * Passes the entered value to the callback method of the kind that was opened. Other request
     * codes and cancelled inputs are ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, InputResultCallback callback) {
        if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        String content = data.getStringExtra("content");
        if (requestCode == REQUEST_TEXT) {
            callback.onTextResult(content);
        } else if (requestCode == REQUEST_ONE_LINE_TEXT) {
            callback.onOneLineTextResult(content);
        } else if (requestCode == REQUEST_NUMBER) {
            callback.onNumberResult(content);
        }
    }

    private static Intent buildIntent(Context context, String title, String content, String hint) {
        Intent intent = new Intent(context, BaseInputOneLineTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("hint", hint);
        return intent;
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            LogUtil.debug(LogUtil.buildTag(InputDialogHelper.class), "input needs an activity to return its result");
        }
    }
}
