/*
 * Keeps a registration id in the user's preferences with the app version code it was stored under.
 * storeRegistrationId writes both values, and registerGCM reads them back through isRegistered.
 */
package me.bravorix.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import me.bravorix.util.PackageUtil;
import me.bravorix.util.UserManager;

/**
 * Starts GcmReportService unless a registration id is stored for this app version.
 */
public class GCMHelper {
    private static final String PROPERTY_REG_ID = "gcmRegistrationId";
    private static final String PROPERTY_APP_VERSION = "gcmAppVersion";

    public void registerGCM(Activity activity) {
        if (!isRegistered(activity)) {
            activity.startService(new Intent(activity, GcmReportService.class));
        }
    }

    public void storeRegistrationId(Context context, String regId) {
        SharedPreferences.Editor editor = UserManager.getPrefs(context).edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, PackageUtil.getAppVersion(context));
        editor.commit();
    }

    private boolean isRegistered(Context context) {
        SharedPreferences prefs = UserManager.getPrefs(context);
        // Both checks must pass. After an app update the stored version differs (12 stored against
        // 13 installed), so the service runs again. A missing id reads as the empty default.
        return !prefs.getString(PROPERTY_REG_ID, "").isEmpty()
                && prefs.getInt(PROPERTY_APP_VERSION, 0) == PackageUtil.getAppVersion(context);
    }
}
