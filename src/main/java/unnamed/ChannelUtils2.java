/*
 * Finds the app's channel name. Lookups go first to a static cache, then to default
 * SharedPreferences saved under the current version code, then to an entry name inside the
 * installed APK. A value read from the APK is written back to preferences together with the
 * version code. After an app update the stored value no longer matches, so the APK is read again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils2 {
    public static final String TAG = LogUtil.buildTag(ChannelUtils2.class);
    /**
     * Process-wide cache. Once it is non-empty, getChannel returns it without touching preferences
     * or the APK.
     */
    public static String channel;

    /**
     * The fallback def is returned but not cached, so the next call repeats the preferences and
     * APK lookups.
     */
    public static String getChannel(Context context, String def){
        if (!TextUtils.isEmpty(channel)){
            return channel;
        }
        channel = getChannelFromPrefs(context);
        if (!TextUtils.isEmpty(channel)){
           return channel;
        }
        channel = readChannelFromApk(context, "Easywedchannel");
        if (!TextUtils.isEmpty(channel)){
            saveChannel(context, channel);
            return channel;
        }
        return def;
    }

    //读取保存的渠道号
    public static String getChannelFromPrefs(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        //判断之前是否缓存过渠道号
        int version = getVersionCode(context);
        // If the app's own version code cannot be read (-1), any stored channel is ignored.
        if (version == -1){
            return "";
        }
        int lastVersion = prefs.getInt("channel_version", -1);
        if (lastVersion == -1){
            return "";
        }
        // A stored channel counts only for the version code it was saved with.
        if (version != lastVersion){
            return "";
        }
        String channel = prefs.getString("Easywedchannel", "");
        return channel;
    }

    //读取安装原文件channel的真实渠道号
    public static String readChannelFromApk(Context context, String source){
        String sourceDir = context.getApplicationInfo().sourceDir;
        // The first APK entry whose name starts with this prefix wins, so
        // "META-INF/Easywedchannelx_y" would also match.
        String key = "META-INF/" + source;
        ZipFile zipfile = null;
        String ret = "";
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()){
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)){
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            if (zipfile != null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For the entry "META-INF/Easywedchannel_abc_1" the first part is
        // "META-INF/Easywedchannel", and the rest after its underscore is "abc_1". No match ("")
        // or no underscore gives a single part, so the result is "".
        String[] splits = ret.split("_");
        String channel = "";
        if (splits !=null && splits.length>=2){
            channel = ret.substring(splits[0].length()+1);
        }
        return channel;
    }

    /**
     * Returns -1 when the package info cannot be found.
     */
    public static int getVersionCode(Context context){
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void saveChannel(Context context, String channel) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString("Easywedchannel", channel);
        // The version code is saved beside the channel so that getChannelFromPrefs rejects it
        // after an update. commit writes synchronously.
        editor.putInt("channel_version", getVersionCode(context));
        editor.commit();
    }
}
