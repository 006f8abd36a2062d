/*
 * Returns the installed version code of this app, which GCMHelper stores and compares.
 */
package me.bravorix.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail, so the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
