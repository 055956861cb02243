/*
 * Collects details about a configured set of packages for an InfoCollectionJob. getPackageNameList
 * decodes the packageNames string and splits it on commas. collectInfo looks up each name through
 * the PackageManager of the inherited context and joins one record per package it finds. The job
 * id and collection type are fixed values handed back to the base class.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstalledInfo extends InfoCollectionJob {

    /**
     * Comma-separated package list in encoded form; it is decoded on every call to
     * getPackageNameList, not in the constructor.
     */
    public String packageNames;

    public AppInstalledInfo(Context context, int sampling, String packageNames) {
        super(context, sampling);
        this.packageNames = packageNames;
    }

    @Override
    public String getJobId() {
        return "24";
    }
    @Override
    public com.xiaomi.push.hs getCollectionType() {
        return com.xiaomi.push.hs.AppIsInstalled;
    }
    @Override
    public String collectInfo() {
        String[] packageNameArray = getPackageNameList();
        String result = null;
        // A null or empty name list makes collectInfo return null, not an empty string.
        if (packageNameArray != null && packageNameArray.length > 0) {
            PackageManager pm = this.context.getPackageManager();
            StringBuilder sb = new StringBuilder();
            for (String packageName: packageNameArray) {
                // Each package has its own try block, so a name that cannot be looked up skips
                // only that package and the loop goes on.
                try {
                    PackageInfo pi;
                    if ((pi = pm.getPackageInfo(packageName, 16384)) != null) {
                        if (sb.length() > 0) {
                            sb.append(";");
                        }
                        String installer = null;
                        try {
                            installer = pm.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException ignored) {
                        }
                        // A null or empty installer is written as the literal text "null", so
                        // every record keeps seven fields.
                        if (TextUtils.isEmpty(installer)) {
                            installer = "null";
                        }
                        // Fields follow the order label, package, versionName, versionCode,
                        // firstInstallTime, lastUpdateTime, installer, and records are joined with
                        // ";", for example "L1,p1,1.0,1,t1,t2,null;L2,p2,...".
                        sb.append(pi.applicationInfo.loadLabel(pm).toString()).append(",").append(pi.packageName).append(",").append(pi.versionName).append(",").append(pi.versionCode).append(",").append(pi.firstInstallTime).append(",").append(pi.lastUpdateTime).append(",").append(installer);
                    }
                } catch (Exception e) {
                }
            }
            // If no package was found, the result stays null.
            if (sb.length() > 0) {
                result = sb.toString();
            }
        }
        return result;
    }

    public final String[] getPackageNameList() {
        if (!TextUtils.isEmpty(this.packageNames)) {
            String str = PushStringUtils.decode(this.packageNames);
            if (!TextUtils.isEmpty(str)) {
                // A decoded "a,b" gives ["a","b"] and a plain "a" gives ["a"]; "a,,b" yields an
                // empty name, which the lookup loop skips.
                if (str.contains(",")) {
                    return str.split(",");
                }
                return new String[]{str};
            }
        }
        return null;
    }

}
