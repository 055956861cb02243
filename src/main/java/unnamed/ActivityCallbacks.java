package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.base.library.activity.BaseSelectDefaultFaceActivity;
import com.base.library.activity.BaseSelectIdNameOptionsActivity;
import com.base.library.bean.BaseLongIdNameListItemBean;
import com.prilemex.teach.activity.TeachWealthGrowthCoinDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screen launchers: the shared result listeners, and the pickers that several modules
 * open. Each picker has a fixed request code that its on* handler matches together with RESULT_OK.
 */
public class ActivityCallbacks {

    public static final int REQUEST_SUB_FINISH = 500;
    public static final int REQUEST_SELECT_DEFAULT_FACE = 4101;
    public static final int REQUEST_SELECT_ID_NAME_OPTIONS = 4102;

    public static final String EXTRA_FACE_INDEX = "face_index";
    public static final String EXTRA_FACE_MD = "face_md";
    public static final String EXTRA_FACE_URL = "face_url";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_OPTIONS = "options";
    public static final String EXTRA_SELECTED_OPTIONS = "selected_options";

    /**
     * Told when a launched screen came back with RESULT_OK.
     */
    public interface OnResultListener {
        void onResultOk();
    }

    public interface ResultCallback extends OnResultListener {
    }

    /**
     * The campus-coin record of the user (useType as TeachWealthGrowthCoinDetailActivity reads it).
     */
    public static void openPage(Context context, int useType) {
        Intent intent = new Intent(context, TeachWealthGrowthCoinDetailActivity.class);
        intent.putExtra("use_type", useType);
        context.startActivity(intent);
    }

    /**
     * A page opened for result code 500 (such as AppNavigator.openDataChange) has saved its change.
     */
    public static void onSubFinishResult(int requestCode, int resultCode, Intent data, ResultCallback callback) {
        if (requestCode == REQUEST_SUB_FINISH && resultCode == Activity.RESULT_OK && callback != null) {
            callback.onResultOk();
        }
    }

    /**
     * Opens the system cover picker; onSelectDefaultFace reads its answer.
     */
    public static void startSelectDefaultFace(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BaseSelectDefaultFaceActivity.class),
                REQUEST_SELECT_DEFAULT_FACE);
    }

    /**
     * Hands the picked cover to the callback as (index in the list, md, url).
     */
    public static void onSelectDefaultFace(int requestCode, int resultCode, Intent data, Callback2 callback) {
        if (requestCode == REQUEST_SELECT_DEFAULT_FACE && resultCode == Activity.RESULT_OK && data != null
                && callback != null) {
            callback.onEvent(data.getIntExtra(EXTRA_FACE_INDEX, 0), data.getStringExtra(EXTRA_FACE_MD),
                    data.getStringExtra(EXTRA_FACE_URL));
        }
    }

    /**
     * Opens the option picker.
     *
     * @param selectMode 1 picks one option, any other value several
     * @param options    the options to show
     * @param selected   the options shown as already picked, may be null
     */
    public static void startSelectIdNameOptions(Activity activity, String title, int selectMode,
                                                ArrayList<BaseLongIdNameListItemBean> options,
                                                ArrayList<BaseLongIdNameListItemBean> selected) {
        Intent intent = new Intent(activity, BaseSelectIdNameOptionsActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        intent.putParcelableArrayListExtra(EXTRA_OPTIONS, options);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_OPTIONS, selected);
        activity.startActivityForResult(intent, REQUEST_SELECT_ID_NAME_OPTIONS);
    }

    /**
     * Hands the options picked in startSelectIdNameOptions to the listener.
     */
    public static void onSelectIdNameOptions(int requestCode, int resultCode, Intent data,
                                             OnIdNameOptionsSelectListener listener) {
        if (requestCode == REQUEST_SELECT_ID_NAME_OPTIONS && resultCode == Activity.RESULT_OK && data != null
                && listener != null) {
            ArrayList<BaseLongIdNameListItemBean> selected = data.getParcelableArrayListExtra(EXTRA_SELECTED_OPTIONS);
            listener.onOptionsSelected(selected);
        }
    }

    /**
     * True when a package of this name is installed.
     */
    public static boolean isAppAvilible(Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> infos = packageManager.getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
