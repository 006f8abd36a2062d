/*
 * Central table of server addresses and REST path templates used to build requests. Paths are
 * composed by concatenation, so each child path inherits its parent's prefix, and words in braces
 * are placeholders whose names match the key constants above them. Most paths sit under
 * BASE_API_PATH and end with a slash, while the rule pages are full URLs built on SERVER.
 */
package me.bravorix;

public class ApiPaths {
    public static final String SERVER = "https://campus-app.example";
    public static final String TEST_SERVER = "http://campus-app.example";

    /**
     * Placeholder names substituted into the braced segments below, e.g. "{" + POST_ID + "}"
     * yields "{postId}".
     */
    public static final String POST_ID = "postId";
    public static final String COMMENT_ID = "commentId";
    public static final String CATERER_ID = "catererId";
    public static final String CONTACT_ID = "contactId";

    /**
     * VERSION_CODE is placed in braces in CHECK_VERSION_PATH. The other keys here are plain
     * strings and are not placed in any path template in this file.
     */
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final String RESTAURANT_ID = "restaurant_type";
    public static final String MEAL_TIME = "meal_time";
    public static final String WEEK_DAY = "week_day";
    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";
    public static final String VERSION = "version";

    /**
     * Every API path below except CHECK_VERSION_PATH, GCM_REGISTER_PATH and the two RULES_DETAIL
     * paths starts with this prefix.
     */
    public static final String BASE_API_PATH = "/api/v1";
    public static final String USERS_PATH = BASE_API_PATH + "/users/";
    public static final String LOGIN_PATH = USERS_PATH + "login/";
    public static final String AUTH_PATH = USERS_PATH + "auth/";
    public static final String CHECK_JOIN_FORM_PATH = USERS_PATH + "check2/";

    public static final String CONTACT_PATH = BASE_API_PATH + "/professors/";
    public static final String CONTACT_DETAIL_PATH = CONTACT_PATH + "{" + CONTACT_ID + "}/";
    public static final String CONTACT_POST_PATH = CONTACT_PATH + "{" + CONTACT_ID + "}/posts/";
    /**
     * Expands to "/api/v1/professors/{contactId}/posts/{postId}/", so a request needs both the
     * contact id and the post id.
     */
    public static final String CONTACT_POST_DETAIL_PATH = CONTACT_POST_PATH + "{" + POST_ID + "}/";

    public static final String CARTE_PATH = BASE_API_PATH + "/carte/";
    public static final String RESTAURANT_PATH = CARTE_PATH + "restaurants/";

    public static final String CATERER_PATH = BASE_API_PATH + "/delivery/";
    public static final String CATERER_DETAIL_PATH = CATERER_PATH + "{" + CATERER_ID + "}/";
    public static final String CATERER_REVIEW_PATH = CATERER_DETAIL_PATH + "posts/";
    /**
     * The literal "{postId}" has the same text as POST_ID, so it is filled by the same placeholder
     * name as the other post paths.
     */
    public static final String CATERER_REVIEW_DETAIL_PATH = CATERER_REVIEW_PATH + "{postId}/";

    public static final String POST_PATH = BASE_API_PATH +"/posts/";
    public static final String POST_DETAIL_PATH = POST_PATH + "{" + POST_ID + "}/";
    public static final String COMMENT_PATH = POST_DETAIL_PATH + "comments/";
    /**
     * Expands to "/api/v1/posts/{postId}/comments/{commentId}/".
     */
    public static final String COMMENT_DETAIL_PATH = COMMENT_PATH + "{" + COMMENT_ID + "}/";

    public static final String RULES_PATH = BASE_API_PATH + "/rules/";
    /**
     * Unlike the relative API paths, these two are absolute URLs because they start with SERVER.
     */
    public static final String RULES_DETAIL_PATH1 = SERVER + "/rules/rule1/";
    public static final String RULES_DETAIL_PATH2 = SERVER + "/rules/rule2/";

    /**
     * Sits outside "/api/v1" and, unlike the other paths, has no trailing slash after its
     * placeholder.
     */
    public static final String CHECK_VERSION_PATH = "/app/check_version/{" + VERSION_CODE + "}";
    public static final String GCM_REGISTER_PATH = "/app/notifications/register/";

}
