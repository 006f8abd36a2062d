/*
 * Shared constants: HTTP status codes compared against server responses, favorite type ids,
 * meal-time codes, keys for passing values between screens, and font asset names.
 */
package me.bravorix;

public class Constants {
    /**
     * These match the standard HTTP status codes; 401 is named here as an expired session.
     */
    public static final int NOT_FOUND_ERROR = 404;
    public static final int BAD_REQUEST_ERROR = 400;
    public static final int METHOD_NOT_ALLOWED_ERROR = 405;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int PRECONDITION_FAILED_ERROR = 412;
    public static final int SESSION_EXPIRED_ERROR = 401;
    public static final int REQUEST_SUCCESS = 200;
    /**
     * Two distinct ids, so a favorite can be told apart as a caterer or a contact.
     */
    public static final int FAVORITE_TYPE_CATERER = 1;
    public static final int FAVORITE_TYPE_CONTACT = 2;
    public static final int ACTIONBAR_HEIGHT = 48;
    public static final String AUTHORITY = "me.bravorix";
    /**
     * Meal times are string codes "0", "1" and "2", whereas SetMenu reads meal_time as an int.
     */
    public static final String MEALTIME_BREAKFAST = "0";
    public static final String MEALTIME_LUNCH = "1";
    public static final String MEALTIME_DINNER = "2";
    public static final String PHOTO_POSITION = "photo_position";
    /**
     * These three keys have the same text as the matching keys in ApiPaths.
     */
    public static final String CATERER_ID = "catererId";
    public static final String CONTACT_ID = "contactId";
    public static final String POST_ID = "postId";
    public static final String RESTAURANT = "restaurant";
    public static final String CATERER = "caterer";
    public static final String CONTACT = "contact";
    public static final String TAG = "YAMYAM";
    public static final String SCORE = "score";
    public static final String CONTENT = "content";
    public static final String JOIN_PARAMS = "joinParams";

    public static final long BUS_THREAD_TIME = 8000;

    /**
     * These two are not final, so any code can reassign the font file names at runtime.
     */
    public static String COMMON_TYPE_FACE_MEDIUM = "KoPubDotumMedium.mp4";
    public static String COMMON_TYPE_FACE_BOLD = "KoPubDotumBold.mp4";

    public static final char[] APP_KEY = new char[]{'<', 'A', 'P', 'P', '_', 'K', 'E', 'Y', '>'};

    public static final int OPTION_MENU_COUNT = 4;
}
