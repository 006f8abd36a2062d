/*
 * Sign-up request body: the constructor fills all three fields, which Gson writes under the keys
 * email, nickname and password.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class JoinParams {
    @SerializedName("email")
    String email;

    @SerializedName("nickname")
    String nickname;

    @SerializedName("password")
    String password;

    public JoinParams(String email, String nickname, String password) {
        this.email = email;
        this.nickname = nickname;
        this.password = password;
    }
}
