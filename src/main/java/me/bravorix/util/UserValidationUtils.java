/*
 * Checks sign-up input against format rules. The email is checked with Android's address pattern,
 * and the nickname and password with regular expressions matched against the whole string. Null or
 * empty input is rejected.
 */
package me.bravorix.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserValidationUtils {
    
    /**
     * Four to eight characters, with at least one digit and at least one lowercase Latin letter or
     * Hangul syllable.
     */
    private static final String NICKNAME_PATTERN = 
            "((?=.*\\d)(?=.*[a-z가-힣]).{4,8})";
    /**
     * Four to eight characters. The lookaheads use .+, so a digit and a letter must each appear
     * after the first character: a1b2 passes, but 1abc does not.
     */
    private static final String PASSWORD_PATTERN = 
            "((?=.+\\d)(?=.+[a-zA-Z]).{4,8})";

    public static boolean isValidEmail(String email) {
        return (email == null) ? false :
                Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUserId(final String nickname) {
        boolean isValid = false;
        if (TextUtils.isEmpty(nickname)) {
            isValid = false;
        } else {
            final Pattern pattern = Pattern.compile(NICKNAME_PATTERN);
            final Matcher matcher = pattern.matcher(nickname);
            isValid = matcher.matches();
        }
        return isValid;
    }
    
    public static boolean isValidPassword(final String password, 
                                                final String passwordOk) {
        boolean isValid = false;
        if (TextUtils.isEmpty(password) || 
            TextUtils.isEmpty(passwordOk) || 
            !password.equals(passwordOk)) {
            isValid = false;
        } else {
            final Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
            final Matcher matcher = pattern.matcher(password);
            isValid = matcher.matches();
        }
        return isValid;
    }

}
