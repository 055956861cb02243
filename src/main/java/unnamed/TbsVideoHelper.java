/*
 * Calls a proxy class inside dynamically loaded code through the DexLoader, by class and method
 * name. Each call creates a new proxy instance, and both methods do nothing when the loader is
 * null or the instance cannot be created.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.export.external.DexLoader;

public class TbsVideoHelper {

    public DexLoader dexLoader;

    public TbsVideoHelper(DexLoader dexLoader) {
        this.dexLoader = dexLoader;
    }

    /**
     * Returns the proxy's result as a string, or an empty string when the loader, the instance or
     * the result is null.
     */
    public String getDecodeType(Context context) {
        if (dexLoader != null) {
            Object TbsVideoUtils = dexLoader.newInstance("com.tencent.tbs.utils.TbsVideoUtilsProxy", new Class[0]);
            if (TbsVideoUtils != null) {
                Object res = dexLoader.invokeMethod(TbsVideoUtils, "com.tencent.tbs.utils.TbsVideoUtilsProxy", "getCurWDPDecodeType", new Class[]{Context.class}, context);
                if (res != null) {
                    return String.valueOf(res);
                }
            }
        }
        return "";
    }

    public void clearVideoCache(Context context, String video_url) {
        if (dexLoader != null) {
            Object TbsVideoUtils = dexLoader.newInstance("com.tencent.tbs.utils.TbsVideoUtilsProxy", new Class[0]);
            if (TbsVideoUtils != null) {
                // The result of the invoked method is ignored, so a failed cache deletion is not
                // reported to the caller.
                dexLoader.invokeMethod(TbsVideoUtils, "com.tencent.tbs.utils.TbsVideoUtilsProxy", "deleteVideoCache", new Class[]{Context.class, String.class}, context, video_url);
            }
        }
    }
}
