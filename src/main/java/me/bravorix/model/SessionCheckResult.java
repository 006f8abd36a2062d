/*
 * Answer to a session check, filled by Gson: success flag, message and a contacts_version number;
 * getContactsVersion gives 0 when the key is absent.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class SessionCheckResult {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("contacts_version")
    private int contacts_version;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getContactsVersion() {
        return contacts_version;
    }
}
