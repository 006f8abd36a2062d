/*
 * Generic server answer filled by Gson, a success flag and a message; a missing key leaves false
 * or null.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class RestResult {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
