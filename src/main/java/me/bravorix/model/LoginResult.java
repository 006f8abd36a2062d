/*
 * Gson target for the login reply. success starts false, so a reply without that key counts as a
 * failed login. setSuccess lets callers override the flag locally, and message carries the
 * server's text.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
    @SerializedName("email")
    private String email;

    @SerializedName("api_key")
    private String api_key;

    @SerializedName("nickname")
    private String nickname;

    /**
     * The explicit false is the value seen whenever the JSON omits "success".
     */
    @SerializedName("success")
    private boolean success = false;

    @SerializedName("message")
    private String message;

    public LoginResult() {

    }

    public boolean isSuccess() {
        return success;
    }

    public String getApiKey() {
        return api_key;
    }

    public String getEmail() { return email; }

    public  String getNickname() { return nickname; }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

}
