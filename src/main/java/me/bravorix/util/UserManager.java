/*
 * Keeps the login session and a few app flags in one private SharedPreferences file, with typed
 * getters and setters over a shared string and integer store. Missing strings read as empty and
 * missing integers as 0, so callers never see null. isLoggedIn needs the session key, nickname and
 * email to all be non-empty, and logout blanks those three. getAuthorizationHeaderValue joins
 * email and session key into a request header value.
 */
package me.bravorix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.StringTokenizer;

import me.bravorix.Constants;

public class UserManager {

    public static final String KEY_SESSION_PREFERENCE = "yamyam";
    
    /**
     * These constants are the preference keys; renaming one loses the values stored under the old
     * key.
     */
    public static final String yamyamSessionKey = "yamyamSessionKey";
    public static final String yamyamUserEmail = "yamyamUserEmail";
    public static final String yamyamUserNickname = "yamyamUserNickname";
    public static final String alreadyVisited = "alreadyVisited";
    public static final String unicontactsVersion = "unicontactsVersion";
    public static final String busTimeVersion = "busTimeVersion";
    
    
    public static String getSignature(long timeStamp) {
    	// The key is split on dots, and its first two tokens wrap the timestamp before hashing;
    	// tokens A and B with timestamp 42 give A42B. Fewer than two tokens throws
    	// NoSuchElementException.
    	StringTokenizer values = new StringTokenizer(new String(Constants.APP_KEY), ".");
        final String key = values.nextToken() + timeStamp + values.nextToken();
        return SecurityUtils.getMD5String(key);
    }
    
    public static String getSessionKey(Context context) {
        return getStringValue(context, yamyamSessionKey);
    }
    
    public static String getUserNickname(Context context) {
        return getStringValue(context, yamyamUserNickname);
    }
    
    public static String getUserEmail(Context context) {
        return getStringValue(context, yamyamUserEmail);
    }
    
    public static boolean isAlreadyVisited(Context context) {
        final String val = getStringValue(context, alreadyVisited);
        // Only the exact string true counts; a value that was never written reads as empty and
        // gives false.
        return val.equals("true") ? true : false;
    }

    public static int getUnicontactsVersion(Context context) {
        return getIntegerValue(context, unicontactsVersion);
    }
    
    public static int getBusTimeVersion(final Context context) {
        return getIntegerValue(context, busTimeVersion);
    }

    public static void setSessionKey(Context context, String key) {
        saveStringValue(context, yamyamSessionKey, key);
    }
    
    public static void setUserNickname(Context context, String nickname) {
        saveStringValue(context, yamyamUserNickname, nickname);
    }
    
    public static void setUserEmail(Context context, String email) {
        saveStringValue(context, yamyamUserEmail, email);
    }
    
    /**
     * Stored as the strings true or false, not as a boolean preference, which is what
     * isAlreadyVisited compares against.
     */
    public static void setAlreadyVisited(Context context, boolean already) {
        if(already) {
            saveStringValue(context, alreadyVisited, "true");
        } else {
            saveStringValue(context, alreadyVisited, "false");
        }
    }
    
    public static void setUniContactsVersion(Context context, int version) {
        saveIntegerValue(context, unicontactsVersion, version);
    }
    
    public static void setBusTimeVersion(final Context context, int version) {
        saveIntegerValue(context, busTimeVersion, version);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getSessionKey(context)) && 
               !TextUtils.isEmpty(getUserNickname(context)) && 
               !TextUtils.isEmpty(getUserEmail(context));
    }

    public static void logout(Context context) {
        // Empty strings are written rather than null, because saveStringValue ignores null and
        // would leave the old values in place.
        setUserEmail(context, "");
        setUserNickname(context, "");
        setSessionKey(context, "");
    }

    public static String getAuthorizationHeaderValue(Context context) {
        return "ApiKey " + getUserEmail(context) + ":" + getSessionKey(context);
    }
    
    public static SharedPreferences getPrefs(Context context) {
    	return context.getSharedPreferences(KEY_SESSION_PREFERENCE, Context.MODE_PRIVATE);
    }
    
    public static void saveStringValue(Context context, String keyword, String value) {
        // A null value is dropped without notice, keeping whatever was stored before.
        if (value != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString(keyword, value);

            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }
    
    public static void saveIntegerValue(Context context, String keyword, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(keyword, value);

        editor.commit();
    }
    
    public static String getStringValue(Context context, String keyword) {
        return getPrefs(context).getString(keyword, "");
    }
    
    public static int getIntegerValue(Context context, String keyword) {
        // A version that was never saved reads as 0.
        return getPrefs(context).getInt(keyword, 0);
    }
    
}
