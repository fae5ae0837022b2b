/*
 * Reads the running app's version name from the platform package manager. When the package lookup
 * fails, it logs the failure and returns null. The class also holds a set of string constants, all
 * filled once in the static initializer before any method of the class runs.
 */
package ads.mediation;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class AppVersionProvider
{
    public static final String TAG;
    public static final String VERSION_NAME_KEY;
    public static final String VERSION_CODE_KEY;
    public static final String PACKAGE_NAME_KEY;
    public static final String APP_NAME_KEY;
    public static final String INSTALLER_KEY;
    public static final String INSTALL_TIME_KEY;
    public static final String UPDATE_TIME_KEY;
    public static final String TARGET_SDK_KEY;

    static {
        // Each constant is computed once, at class load, through the same decrypt call, and is
        // final afterwards.
        TAG = StringFog.decrypt("", "");
        VERSION_NAME_KEY = StringFog.decrypt("", "");
        VERSION_CODE_KEY = StringFog.decrypt("", "");
        PACKAGE_NAME_KEY = StringFog.decrypt("", "");
        APP_NAME_KEY = StringFog.decrypt("", "");
        INSTALLER_KEY = StringFog.decrypt("", "");
        INSTALL_TIME_KEY = StringFog.decrypt("", "");
        UPDATE_TIME_KEY = StringFog.decrypt("", "");
        TARGET_SDK_KEY = StringFog.decrypt("", "");
    }

    public static String getAppVersionName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        try {
            // Flags 0 asks for the basic package info only. versionName is returned as stored, so
            // it can be null when the manifest declares none.
            return packageManager.getPackageInfo(packageName, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {
            final StringBuilder sb = new StringBuilder();
            AdUtils.appendParts("", "", packageName, sb);
            final String message = sb.append(StringFog.decrypt("", ""))
                    .append(ex.getLocalizedMessage()).toString();
            Logger.debug(TAG, message);
            return null;
        }
    }
}
