/*
 * Reads the system screen brightness setting through the context's ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class BrightnessReader {
    /**
     * 屏幕亮度默认值
     */
    public int defaultBrightness = 255;

    public ContentResolver resolver;

    public BrightnessReader(Context context){
        resolver = context.getContentResolver();
    }

    /**
     * 返回屏幕亮度
     *
     * @return 屏幕亮度
     */
    public int getScreenBrightness(){
        // The 255 argument is the value returned when the setting is missing or not an integer, so
        // no exception reaches the caller.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
