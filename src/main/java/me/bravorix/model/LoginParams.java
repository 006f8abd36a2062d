/*
 * Request body for login, with the email and password serialized by Gson under the keys of the
 * same names.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class LoginParams {
    @SerializedName("email")
    String email;

    @SerializedName("password")
    String password;

    public LoginParams(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
