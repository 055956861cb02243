/*
 * Activity-result contract that asks for several runtime permissions at once and returns a map
 * from each permission name to whether it was granted. createIntent and buildRequestIntent pack
 * the names into a REQUEST_PERMISSIONS intent. getSynchronousResult skips the request when nothing
 * is asked or every permission is already held, and parseResult reads the names and grant codes
 * back from the result intent.
 */
package unnamed;



import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.activity.result.contract.ActivityResultContract;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public  final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String,
    Boolean>> {



    @Override
    @NonNull
    public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
        return buildRequestIntent(input);
    }

    @Nullable
    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(@NonNull Context context,
                                                                        @Nullable String[] input) {
        // An empty or null array answers at once with an empty map, so no intent is launched.
        if (input == null || input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }

        Map<String, Boolean> permissions = new ArrayMap<>();
        boolean allGranted = true;
        for (String perm : input) {
            boolean granted =
                    ColorUtil.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
            permissions.put(perm, granted);
            if (!granted) {
                allGranted = false;
            }
        }
        // Returning null when any permission is missing tells the framework to launch the intent;
        // the partial map built so far is discarded.
        return allGranted ? new SynchronousResult<>(permissions) : null;
    }

    @NonNull
    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // A non-OK result, a null intent or missing extras all yield an empty map rather than
        // null, matching the @NonNull return.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        Map<String, Boolean> result = new HashMap<>();
        int size = permissions.length;
        // Pairs by index: permissions[i] is true only when grantResults[i] equals
        // PERMISSION_GRANTED, and any other code maps to false.
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    @NonNull
    public static Intent buildRequestIntent(@NonNull String[] permissions) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }
}
