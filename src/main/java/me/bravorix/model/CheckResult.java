/*
 * Gson target for the sign-up form check. Every flag arrives as a string, and isTrue interprets
 * each of them.
 */
package me.bravorix.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CheckResult {

    @SerializedName("success")
    private String success;

    @SerializedName("email_exists")
    private String email_exists;

    @SerializedName("nickname_exists")
    private String nickname_exists;

    @SerializedName("phone_number_exists")
    private String phone_number_exists;

    public CheckResult() {
    }

    public boolean isSuccess() {
        return isTrue(success);
    }

    public boolean emailExists() {
        return isTrue(email_exists);
    }

    public boolean nicknameExists() {
        return isTrue(nickname_exists);
    }

    public boolean phoneNumberExists() {
        return isTrue(phone_number_exists);
    }

    /**
     * Only the exact text "true" counts. For example, "True", "1", "" and null all give false.
     */
    public boolean isTrue(String parameter) {
        return !TextUtils.isEmpty(parameter) && parameter.equals("true");
    }

}
